/*
 * Renders RulesListScreen over a RulesListViewModel reading a TestWiretap's rule store, with
 * navigation going to a BackStackNavigatorImpl over a plain list. Rules are added while the screen
 * is shown, and waitUntil polls the semantics tree until the list catches up. The tests cover the
 * empty state, each rule's summary line and newest-first order, the enabled switch being stored
 * and seen by a detail screen and by findMatchingRule, and what the create button and a row do to
 * the back stack.
 */
package dev.galtenex.wiretap.ui.rules

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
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
import dev.galtenex.wiretap.ui.screens.rules.list.RulesListScreen
import dev.galtenex.wiretap.ui.screens.rules.list.RulesListViewModel
import dev.galtenex.wiretap.ui.screens.rules.view.RuleDetailScreen
import dev.galtenex.wiretap.ui.screens.rules.view.RuleDetailViewModel
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalTestApi::class)
class RulesListScreenTest {

    /**
     * The regex matches paths such as /reports/7, which the switch test uses to see matching turn
     * off and on.
     */
    private val throttle = WiretapRule(
        urlMatcher = TextMatcher(MatchType.Regex, "/reports/\\d+"),
        action = RuleAction.Throttle(delayMs = 500, delayMaxMs = 2000),
    )

    @Test
    fun listSaysEmptyThenShowsEveryRuleNewestFirstWithItsSummary() = runComposeUiTest {
        val t = TestWiretap()
        val list = RulesListViewModel(t.rules)
        setContent {
            CompositionLocalProvider(LocalWiretapNavigator provides BackStackNavigatorImpl(mutableListOf())) {
                RulesListScreen(list)
            }
        }
        waitUntil { onAllNodesWithText("No rules yet").fetchSemanticsNodes().isNotEmpty() }

        runBlocking {
            t.rules.addRule(
                WiretapRule(
                    method = "GET",
                    urlMatcher = TextMatcher(MatchType.Contains, "/flags"),
                    headerMatchers = listOf(
                        HeaderMatcher("Accept", HeaderMatchType.ValueExact, "json"),
                        HeaderMatcher("X-Debug", HeaderMatchType.KeyExists),
                    ),
                    bodyMatcher = TextMatcher(MatchType.Regex, "id"),
                    action = RuleAction.Mock(404),
                ),
            )
            t.rules.addRule(throttle)
            t.rules.addRule(WiretapRule(method = "POST", action = RuleAction.MockAndThrottle(201, delayMs = 300)))
        }
        waitUntil { onAllNodesWithText("Mock 404").fetchSemanticsNodes().isNotEmpty() }

        onNodeWithText("No rules yet").assertDoesNotExist()
        // A Contains URL reads as URL contains, a ValueExact header as key = quoted value, a
        // KeyExists header with Key exists in brackets, and a Regex body between slashes after
        // Body ~.
        onNodeWithText("URL contains /flags · Accept = \"json\" · X-Debug (Key exists) · Body ~ /id/").assertExists()
        // The regex is wrapped in slashes too, giving a doubled slash, since the pattern starts
        // with one.
        onNodeWithText("URL ~ //reports/\\d+/").assertExists()
        // A rule with no matchers summarises as None.
        onNodeWithText("None").assertExists()
        // Rules were added as the 404 mock, the throttle, then the 201 mock; tops in ascending
        // order mean the last added is drawn highest.
        val tops = listOf("Mock 201 · Throttle 300 ms", "Throttle 500–2000 ms", "Mock 404")
            .map { onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        onNodeWithText("POST").assertExists()
        onNodeWithText("Any").assertExists()
        onNodeWithText("GET").assertExists()
    }

    @Test
    fun switchStoresEnabledSoTheDetailAndMatchingFollow() = runComposeUiTest {
        val t = TestWiretap()
        val id = runBlocking { t.rules.addRule(throttle) }
        suspend fun matched() = t.findMatchingRule("GET", "https://a.example/reports/7", emptyMap(), null)
        val list = RulesListViewModel(t.rules)
        val detail = RuleDetailViewModel(id, t.rules)
        setContent {
            CompositionLocalProvider(LocalWiretapNavigator provides BackStackNavigatorImpl(mutableListOf())) {
                // List and detail share the row at equal weight, so both Enabled switches are on
                // screen; the list comes first in the tree, giving it index 0.
                Row {
                    Box(Modifier.weight(1f)) { RulesListScreen(list) }
                    Box(Modifier.weight(1f)) { RuleDetailScreen(id, detail) }
                }
            }
        }
        waitUntil { onAllNodesWithContentDescription("Enabled").fetchSemanticsNodes().size == 2 }
        val (listSwitch, detailSwitch) = onAllNodesWithContentDescription("Enabled").let { it[0] to it[1] }

        listSwitch.performClick()
        // The store is polled because the click's write is asynchronous; waitForIdle then lets
        // both screens recompose from it before their switches are checked.
        waitUntil { runBlocking { t.rules.getById(id)!!.enabled } == false }
        waitForIdle()
        listSwitch.assertIsOff()
        detailSwitch.assertIsOff()
        // A disabled rule takes no part in matching.
        assertNull(runBlocking { matched() })

        listSwitch.performClick()
        waitUntil { runBlocking { t.rules.getById(id)!!.enabled } }
        waitForIdle()
        detailSwitch.assertIsOn()
        assertNotNull(runBlocking { matched() })
    }

    /**
     * The stack starts with an unrelated detail above home; creating a rule and choosing a row
     * each leave home with only the new screen above it, replacing what was there.
     */
    @Test
    fun createOpensANewRuleEditorAndChoosingARuleOpensItsDetail() = runComposeUiTest {
        val t = TestWiretap()
        val id = runBlocking { t.rules.addRule(throttle) }
        val backStack = mutableListOf<NavKey>(WiretapScreen.HomeScreen, WiretapScreen.RuleDetailScreen(99))
        val list = RulesListViewModel(t.rules)
        setContent {
            CompositionLocalProvider(LocalWiretapNavigator provides BackStackNavigatorImpl(backStack)) {
                RulesListScreen(list)
            }
        }
        waitUntil { onAllNodesWithText("Throttle 500–2000 ms").fetchSemanticsNodes().isNotEmpty() }

        onNodeWithContentDescription("Create rule").performClick()
        assertEquals<List<NavKey>>(listOf(WiretapScreen.HomeScreen, WiretapScreen.CreateRuleScreen()), backStack)

        onNodeWithText("Throttle 500–2000 ms").performClick()
        assertEquals<List<NavKey>>(listOf(WiretapScreen.HomeScreen, WiretapScreen.RuleDetailScreen(id)), backStack)
    }
}
