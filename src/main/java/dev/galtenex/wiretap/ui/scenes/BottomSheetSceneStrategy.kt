package dev.galtenex.wiretap.ui.scenes

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.OverlayScene
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

private const val BOTTOM_SHEET_KEY = "wiretap.bottomSheet"

/** Metadata of an entry shown in a modal bottom sheet. */
fun bottomSheet(): Map<String, Any> = mapOf(BOTTOM_SHEET_KEY to true)

/** Shows a topmost entry marked [bottomSheet] in a sheet over the scene of the entries beneath it. */
class BottomSheetSceneStrategy : SceneStrategy<NavKey> {
    override fun SceneStrategyScope<NavKey>.calculateScene(entries: List<NavEntry<NavKey>>): Scene<NavKey>? {
        val sheet = entries.lastOrNull()?.takeIf { it.metadata.containsKey(BOTTOM_SHEET_KEY) } ?: return null
        return BottomSheetScene(sheet, entries.dropLast(1), onBack)
    }
}

/** A sheet over [overlaidEntries]; dismissing it goes back, which pops the sheet. */
class BottomSheetScene(
    private val sheet: NavEntry<NavKey>,
    override val overlaidEntries: List<NavEntry<NavKey>>,
    private val onDismiss: () -> Unit,
) : OverlayScene<NavKey> {
    override val key: Any = BottomSheetScene::class to sheet.contentKey
    override val entries: List<NavEntry<NavKey>> = listOf(sheet)
    override val previousEntries: List<NavEntry<NavKey>> = overlaidEntries

    @OptIn(ExperimentalMaterial3Api::class)
    override val content: @Composable () -> Unit = {
        ModalBottomSheet(onDismissRequest = onDismiss) { sheet.Content() }
    }
}
