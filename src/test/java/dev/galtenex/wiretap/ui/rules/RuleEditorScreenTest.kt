/*
 * Walks CreateRuleScreen through its two steps with a view model built by the test, which sets
 * fields directly inside runOnIdle, so each change is applied while Compose is idle and then read
 * back through the nodes. A NavigationEventDispatcher with a DirectNavigationEventInput is
 * provided through LocalNavigationEventDispatcherOwner, letting the test fire a back event the
 * screen receives. On back, the screen must step back to the request step and call onClose only
 * from there.
 */
package dev.galtenex.wiretap.ui.rules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.navigationevent.DirectNavigationEventInput
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.ui.screens.rules.create.CreateRuleScreen
import dev.galtenex.wiretap.ui.screens.rules.create.CreateRuleViewModel
import dev.galtenex.wiretap.ui.screens.rules.create.PrefillConfig
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain

@OptIn(ExperimentalTestApi::class, ExperimentalCoroutinesApi::class)
class RuleEditorScreenTest {
    @BeforeTest fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterTest fun tearDown() = Dispatchers.resetMain()

    @Test
    fun nextWaitsForAValidRequestAndBackGoesToTheRequestStepBeforeClosing() = runComposeUiTest {
        val w = TestWiretap()
        val vm = CreateRuleViewModel(0L, PrefillConfig(), w.http, w.findConflictingRules, w.rules)
        var closed = false
        // The window's Escape key, as a navigation event.
        val escape = DirectNavigationEventInput()
        val owner = object : NavigationEventDispatcherOwner {
            override val navigationEventDispatcher = NavigationEventDispatcher().apply { addInput(escape) }
        }
        setContent {
            CompositionLocalProvider(LocalNavigationEventDispatcherOwner provides owner) {
                // onClose only records that it ran, and onEditRule does nothing.
                MaterialTheme { CreateRuleScreen(0L, PrefillConfig(), onClose = { closed = true }, onEditRule = {}, viewModel = vm) }
            }
        }
        waitUntil(timeoutMillis = 5_000) { onAllNodes(hasText("Next response")).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Create rule").assertExists()
        // A new rule with no URL pattern keeps Next disabled.
        onNodeWithText("Next response").assertIsNotEnabled()

        runOnIdle {
            vm.setUrlMode(MatchType.Contains)
            vm.setUrlPattern("/a")
        }
        onNodeWithText("Next response").assertIsEnabled().performClick()
        onNodeWithText("Save rule").assertIsEnabled()
        // A code that Save refuses is flagged in its field.
        runOnIdle { vm.setMockResponseCode("404 ") }
        // The trailing space is part of the code; the field carrying the Error semantics property
        // is how the refusal is shown.
        onNode(hasText("404 ") and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).assertExists()
        onNodeWithText("Save rule").assertIsNotEnabled()
        // A back event from the response step returns to the request step, where Next is clicked
        // again to reach the response step.
        runOnIdle { escape.backCompleted() }
        onNodeWithText("Next response").performClick()

        // Toolbar Back on the response step goes to the request step without closing; a second
        // Back then calls onClose.
        onNodeWithContentDescription("Back").performClick()
        onNodeWithText("Next response").assertExists()
        assertFalse(closed)
        onNodeWithContentDescription("Back").performClick()
        assertTrue(closed)
    }
}
