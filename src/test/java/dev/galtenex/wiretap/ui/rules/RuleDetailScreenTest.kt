/*
 * Renders RuleDetailScreen for rules put into a TestWiretap's rule store, with a
 * BackStackNavigatorImpl over a plain list supplied through LocalWiretapNavigator, so every
 * navigation shows up as a change to that list. Rules are added with runBlocking before content is
 * set, and waitUntil polls the semantics tree because the view model loads from the store
 * asynchronously. The tests cover the labels for each matcher and action kind, edit and back, the
 * delete confirmation, and a rule removed from the store while it is shown.
 */
package dev.galtenex.wiretap.ui.rules

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.navigation3.runtime.NavKey
import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.HeaderMatchType
import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.navigation.impl.BackStackNavigatorImpl
import dev.galtenex.wiretap.ui.screens.rules.view.RuleDetailScreen
import dev.galtenex.wiretap.ui.screens.rules.view.RuleDetailViewModel
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalTestApi::class)
class RuleDetailScreenTest {

    /**
     * Only an action is set, so the method shows as Any; delayMs 100 with delayMaxMs 900 is
     * displayed as the range 100–900 ms.
     */
    private val throttle = WiretapRule(action = RuleAction.Throttle(delayMs = 100, delayMaxMs = 900))

    /** Shows the detail of [ruleId] over a back stack of home and that detail; returns the stack. */
    private fun ComposeUiTest.showDetail(t: TestWiretap, ruleId: Long): MutableList<NavKey> {
        // Home sits under the detail, so one pop leaves a list of size 1, which the delete and
        // back tests look for.
        val backStack = mutableListOf<NavKey>(WiretapScreen.HomeScreen, WiretapScreen.RuleDetailScreen(ruleId))
        val viewModel = RuleDetailViewModel(ruleId, t.rules)
        setContent {
            CompositionLocalProvider(LocalWiretapNavigator provides BackStackNavigatorImpl(backStack)) {
                RuleDetailScreen(ruleId, viewModel)
            }
        }
        return backStack
    }

    private fun ComposeUiTest.waitForText(text: String) =
        waitUntil { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun detailShowsEverythingTheRuleHolds() = runComposeUiTest {
        val t = TestWiretap()
        val mockId = runBlocking {
            t.rules.addRule(
                WiretapRule(
                    method = "POST",
                    urlMatcher = TextMatcher(MatchType.Exact, "https://a.example/orders"),
                    headerMatchers = listOf(
                        HeaderMatcher("Accept", HeaderMatchType.ValueContains, "json"),
                        HeaderMatcher("X-Id", HeaderMatchType.ValueRegex, "\\d+"),
                        HeaderMatcher("X-Debug", HeaderMatchType.KeyExists),
                    ),
                    bodyMatcher = TextMatcher(MatchType.Contains, "item"),
                    action = RuleAction.MockAndThrottle(418, mapOf("X-Mock" to "yes"), """{"ok":1}""", delayMs = 250),
                    enabled = false,
                ),
            )
        }
        val throttleId = runBlocking { t.rules.addRule(throttle) }
        // Changing shown recomposes; key(shown) drops the old subtree, so remember builds a new
        // RuleDetailViewModel for the new id instead of keeping the first one.
        var shown by mutableLongStateOf(mockId)
        setContent {
            CompositionLocalProvider(LocalWiretapNavigator provides BackStackNavigatorImpl(mutableListOf())) {
                key(shown) { RuleDetailScreen(shown, remember { RuleDetailViewModel(shown, t.rules) }) }
            }
        }
        waitForText("POST")

        // ValueContains and ValueRegex headers read as Contains: and Regex: before the value,
        // KeyExists as Key exists, and a single delayMs as Fixed latency.
        listOf(
            "Exact", "https://a.example/orders", "Accept", "Contains: json", "X-Id", "Regex: \\d+", "X-Debug",
            "Key exists", "Contains", "item", "Mock · Throttle", "418", "X-Mock", "yes", """{"ok":1}""",
            "Fixed latency", "250 ms",
        ).forEach { onNodeWithText(it).assertExists() }
        // The rule was stored with enabled false.
        onNodeWithContentDescription("Enabled").assertIsOff()

        shown = throttleId
        waitForText("Random latency range")
        listOf("Any", "Throttle", "100–900 ms").forEach { onNodeWithText(it).assertExists() }
        // A Throttle-only action has no response, so those sections are left out.
        onNodeWithText("Response headers").assertDoesNotExist()
        onNodeWithText("Response body").assertDoesNotExist()
    }

    /**
     * Edit pushes the editor for this rule's id on top of the detail.
     */
    @Test
    fun editOpensTheEditorOnTheRuleAndBackReturns() = runComposeUiTest {
        val t = TestWiretap()
        val id = runBlocking { t.rules.addRule(throttle) }
        val backStack = showDetail(t, id)
        waitUntil { onAllNodesWithContentDescription("Edit rule").fetchSemanticsNodes().isNotEmpty() }

        onNodeWithContentDescription("Edit rule").performClick()
        assertEquals<List<NavKey>>(
            listOf(WiretapScreen.HomeScreen, WiretapScreen.RuleDetailScreen(id), WiretapScreen.CreateRuleScreen(existingRuleId = id)),
            backStack,
        )
        // Only the detail is composed, so the test pops the editor entry itself before pressing
        // the detail's Back, which leaves home alone.
        backStack.removeAt(backStack.lastIndex)

        onNodeWithContentDescription("Back").performClick()
        assertEquals<List<NavKey>>(listOf(WiretapScreen.HomeScreen), backStack)
    }

    /**
     * Delete first opens a confirmation; Cancel closes it and keeps both the rule and the stack,
     * while Delete removes the rule from the store and pops the detail.
     */
    @Test
    fun deleteAsksFirstThenCancelKeepsAndDeleteRemovesAndCloses() = runComposeUiTest {
        val t = TestWiretap()
        val id = runBlocking { t.rules.addRule(throttle) }
        val backStack = showDetail(t, id)
        waitUntil { onAllNodesWithContentDescription("Delete rule").fetchSemanticsNodes().isNotEmpty() }

        onNodeWithContentDescription("Delete rule").performClick()
        onNodeWithText("Delete this rule? This cannot be undone.").assertExists()
        onNodeWithText("Cancel").performClick()
        waitForIdle()
        onNodeWithText("Delete this rule? This cannot be undone.").assertDoesNotExist()
        assertNotNull(runBlocking { t.rules.getById(id) })
        assertEquals(2, backStack.size)

        onNodeWithContentDescription("Delete rule").performClick()
        onNodeWithText("Delete").performClick()
        // The pop is waited for, since it need not have happened by the time the click returns.
        waitUntil { backStack.size == 1 }
        assertEquals(emptyList(), runBlocking { t.rules.flowAll().first() })
    }

    /**
     * Deleting the rule from the store while it is shown clears the body and the Edit action but
     * keeps the Rule details title, and the screen does not pop itself.
     */
    @Test
    fun aRuleDeletedElsewhereLeavesOnlyTheTopBar() = runComposeUiTest {
        val t = TestWiretap()
        val id = runBlocking { t.rules.addRule(throttle) }
        val backStack = showDetail(t, id)
        waitForText("100–900 ms")

        runBlocking { t.rules.deleteRule(id) }
        waitUntil { onAllNodesWithText("100–900 ms").fetchSemanticsNodes().isEmpty() }
        onNodeWithContentDescription("Edit rule").assertDoesNotExist()
        onNodeWithText("Rule details").assertExists()
        assertEquals(2, backStack.size)
    }
}
