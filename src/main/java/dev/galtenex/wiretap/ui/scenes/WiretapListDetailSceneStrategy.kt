package dev.galtenex.wiretap.ui.scenes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

private const val LIST_PANE_KEY = "wiretap.listPane"
private const val DETAIL_PANE_KEY = "wiretap.detailPane"

/** Metadata of the entry shown as the list pane. */
fun listPane(): Map<String, Any> = mapOf(LIST_PANE_KEY to true)

/** Metadata of an entry shown as the detail pane. */
fun detailPane(): Map<String, Any> = mapOf(DETAIL_PANE_KEY to true)

/**
 * On a wide window, shows the topmost detail pane beside the list pane beneath it. On a narrow
 * window, or with no detail on top, it yields no scene, so the next strategy decides.
 */
class WiretapListDetailSceneStrategy(
    private val isWideScreen: Boolean,
) : SceneStrategy<NavKey> {
    override fun SceneStrategyScope<NavKey>.calculateScene(entries: List<NavEntry<NavKey>>): Scene<NavKey>? {
        if (!isWideScreen) return null
        val detail = entries.lastOrNull()?.takeIf { it.metadata.containsKey(DETAIL_PANE_KEY) } ?: return null
        val list = entries.lastOrNull { it.metadata.containsKey(LIST_PANE_KEY) } ?: return null
        return ListDetailScene(list, detail, entries.dropLast(1))
    }
}

private class ListDetailScene(
    private val list: NavEntry<NavKey>,
    private val detail: NavEntry<NavKey>,
    override val previousEntries: List<NavEntry<NavKey>>,
) : Scene<NavKey> {
    // Keyed on the list alone, so choosing another detail keeps the scene and only swaps the pane.
    override val key: Any = ListDetailScene::class to list.contentKey
    override val entries: List<NavEntry<NavKey>> = listOf(list, detail)
    override val content: @Composable () -> Unit = {
        Row(Modifier.fillMaxSize()) {
            Box(Modifier.weight(0.4f).fillMaxHeight()) { list.Content() }
            VerticalDivider()
            Box(Modifier.weight(0.6f).fillMaxHeight().testTag("detail_pane")) { detail.Content() }
        }
    }
}
