/*
 * Renders WiretapConsole with a deep link to an HTTP detail and a back input that the test fires
 * itself. It then shrinks the window from wide to narrow to check how the detail and the home list
 * share the space. Two counters record how often the deep link is reported consumed and how often
 * a back action reaches the host's onBack. The database path is set as a system property before
 * anything is composed.
 */
package dev.galtenex.wiretap.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import androidx.navigationevent.DirectNavigationEventInput
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import dev.galtenex.wiretap.di.WIRETAP_DB_PATH_PROPERTY
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.newDbFile
import dev.galtenex.wiretap.ui.screens.WiretapConsole
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class ConsoleNavigationTest {

    @Test
    fun deepLinkOpensOverHomeAndBackWalksToTheHostOnWideAndNarrowWindows() = runComposeUiTest {
        // A fresh file path is set before setContent, so it is already in place when the console
        // composes.
        System.setProperty(WIRETAP_DB_PATH_PROPERTY, newDbFile().path)
        // The system back action, as the window's Escape key sends it.
        val back = DirectNavigationEventInput()
        // Providing this owner through the composition local routes the events sent through back
        // to the console.
        val owner = object : NavigationEventDispatcherOwner {
            override val navigationEventDispatcher = NavigationEventDispatcher().apply { addInput(back) }
        }
        // The width is held in state, so assigning it recomposes the Box at the new size.
        var width by mutableStateOf(1000.dp)
        var hostBacks = 0
        var consumed = 0
        setContent {
            CompositionLocalProvider(LocalNavigationEventDispatcherOwner provides owner) {
                Box(Modifier.size(width, 700.dp)) {
                    WiretapConsole(deepLinkScreen = WiretapScreen.HttpDetailScreen(7), onDeepLinkConsumed = { consumed++ }, onBack = { hostBacks++ })
                }
            }
        }

        // Wide: the linked detail stands beside the home list.
        onNodeWithTag("home_tab_Http").assertExists()
        onNodeWithTag("detail_pane").assertExists()
        // The deep link is reported consumed exactly once, right after the first composition.
        assertEquals(1, consumed)
        onNodeWithText("Rules").performClick()
        // Narrow: the detail replaces the list; back returns to it.
        width = 400.dp
        waitForIdle()
        onNodeWithTag("home_tab_Http").assertDoesNotExist()
        // backCompleted runs inside runOnIdle, after the narrow layout has settled, and it pops
        // the detail back to the list.
        runOnIdle { back.backCompleted() }
        onNodeWithTag("home_tab_Http").assertExists()
        // The sub-tab chosen on the wide window stays.
        onNodeWithText("Rules").assertIsSelected()

        onNodeWithText("WebSocket").performClick()
        onNodeWithTag("home_tab_WebSocket").assertExists()
        // Switching sub-tabs is no back step, so the host has still received no back.
        assertEquals(0, hostBacks)
        // At the root, back is the host's.
        runOnIdle { back.backCompleted() }
        waitForIdle()
        // With only home left on the stack, back is passed to onBack exactly once.
        assertEquals(1, hostBacks)
    }
}
