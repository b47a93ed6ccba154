/*
 * Renders the HTTP list and detail screens with the real manager and a navigator over a plain back
 * stack, then checks what they show and, by reading backStack, where clicks lead. Captures are
 * made with runBlocking before or during the UI test. Because the view models load asynchronously,
 * awaitText polls the semantics tree for up to five seconds. storedCount reads the database
 * directly, so clears and cancels are checked beyond what the screen displays.
 */
package dev.galtenex.wiretap.ui.http

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.navigation3.runtime.NavKey
import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.TlsInfo
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.navigation.impl.BackStackNavigatorImpl
import dev.galtenex.wiretap.ui.screens.http.detail.HttpLogDetailScreen
import dev.galtenex.wiretap.ui.screens.http.detail.HttpLogDetailViewModel
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListScreen
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListViewModel
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalTestApi::class)
class HttpScreensTest {
    /**
     * Field initializers run once per test instance, so each test gets its own database and back
     * stack.
     */
    private val wiretap = TestWiretap()
    private val http = wiretap.http
    /**
     * Navigation from the screens appends to this list, so backStack.last() is the most recent
     * target.
     */
    private val backStack = mutableListOf<NavKey>(WiretapScreen.HomeScreen)

    private fun ComposeUiTest.show(content: @Composable () -> Unit) = setContent {
        CompositionLocalProvider(LocalWiretapNavigator provides BackStackNavigatorImpl(backStack), content = content)
    }

    /**
     * The wait goes through onAllNodes, so several nodes showing the same text neither fail it nor
     * stop it.
     */
    private fun ComposeUiTest.awaitText(text: String, substring: Boolean = false) = waitUntil(timeoutMillis = 5_000) {
        onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    private fun ComposeUiTest.onAllNodesWithText(text: String, substring: Boolean) =
        onAllNodes(androidx.compose.ui.test.hasText(text, substring))

    /**
     * A limit of 10 is above any count these tests reach, so the size equals the number of stored
     * logs.
     */
    private fun storedCount() = runBlocking { http.getHttpLogsPage("", HttpLogFilter(), null, 10).size }

    @Test
    fun chosenHostStaysOfferedAfterAClearSoItsFilterCanBeUndone() = runComposeUiTest {
        runBlocking { http.onRequestStarted("https://a.example/x", "GET") }
        show { HttpLogListScreen(HttpLogListViewModel(http)) }
        onNodeWithContentDescription("Filters").performClick()
        awaitText("a.example")
        onNodeWithText("a.example").performClick()
        // The toolbar action only opens a confirmation, and the dialog's Clear confirms it.
        onNodeWithContentDescription("Clear HTTP logs").performClick()
        onNodeWithText("Clear").performClick()
        // Logs may be recorded that the filter hides, so the empty list says no log matches.
        awaitText("No match")
        // The new host shows up among the filter options, while a.example stays offered even
        // though its logs are gone.
        runBlocking { http.onRequestStarted("https://b.example/y", "GET") }
        awaitText("b.example")
        // Clicking a.example again removes that filter, which lets the b.example row through.
        onNodeWithText("a.example").performClick()
        awaitText("https://b.example/y")
    }

    @Test
    fun rowOpensItsDetailAndClearDeletesEveryLogOnlyOnClear() = runComposeUiTest {
        val id = runBlocking { http.onRequestStarted("https://api.example.com/slow", "GET") }
        runBlocking { http.onRequestStarted("https://api.example.com/gone", "GET").also { http.onRequestFailed(it, 5, "reset") } }
        show { HttpLogListScreen(HttpLogListViewModel(http)) }
        // One request is still pending and the other failed, so the two status labels appear side
        // by side.
        awaitText("In progress")
        onNodeWithText("Failed").assertExists()

        onNodeWithText("https://api.example.com/slow").performClick()
        // Clicking a row pushes that log's HttpDetailScreen.
        assertEquals(WiretapScreen.HttpDetailScreen(id), backStack.last())

        onNodeWithContentDescription("Clear HTTP logs").performClick()
        onNodeWithText("Cancel").performClick()
        // A capture shown after Cancel proves the list reloaded with the others still there.
        runBlocking { http.onRequestStarted("https://api.example.com/later", "GET") }
        awaitText("https://api.example.com/later")
        // Cancel deleted nothing: the count is the two earlier logs plus the later one.
        assertEquals(3, storedCount())
        onNodeWithText("https://api.example.com/gone").assertExists()

        onNodeWithContentDescription("Clear HTTP logs").performClick()
        onNodeWithText("Clear").performClick()
        // With no filter set, the empty list shows this message instead of "No match".
        awaitText("No HTTP logs yet")
        assertEquals(0, storedCount())
    }

    @Test
    fun detailShowsOverviewAndEachSideWithItsActions() = runComposeUiTest {
        val id = runBlocking {
            http.onRequestStarted("https://api.example.com/orders", "POST", mapOf("X-Trace" to "t-1"), """{"item":"book"}""").also {
                http.onResponseCompleted(it, 201, durationMs = 42, protocol = "h2", tls = TlsInfo(tlsProtocol = "TLSv1.3", issuerCn = "Example CA"))
            }
        }
        show { HttpLogDetailScreen(id, HttpLogDetailViewModel(id, http)) }
        awaitText("TLSv1.3")
        // "42 ms" comes from durationMs and "Example CA" from issuerCn.
        listOf("https://api.example.com/orders", "201", "42 ms", "h2", "Example CA").forEach { onNodeWithText(it).assertExists() }
        // Fields without a value get no row.
        onNodeWithText("Cipher suite").assertDoesNotExist()

        // The Request tab shows the sent body and the X-Trace header, while the Response tab shows
        // placeholders because onResponseCompleted was given neither headers nor a body.
        onNodeWithText("Request").performClick()
        awaitText("""{"item":"book"}""")
        onNodeWithText("t-1").assertExists()
        onNodeWithText("Response").performClick()
        awaitText("No headers")
        onNodeWithText("No body").assertExists()

        onNodeWithContentDescription("Create rule").performClick()
        assertEquals(WiretapScreen.SelectRuleCriteriaSheet(id), backStack.last())
        // A detail is pushed on top so that Back has something to pop, and after Back the sheet is
        // the last entry again.
        backStack.add(WiretapScreen.HttpDetailScreen(id))
        onNodeWithContentDescription("Back").performClick()
        assertEquals(WiretapScreen.SelectRuleCriteriaSheet(id), backStack.last())
    }

    @Test
    fun bannerShowsTheRuleThatAnsweredAndOpensIt() = runComposeUiTest {
        val ruleId = runBlocking {
            // The rule's action is Throttle, yet the banner wording below follows each log's
            // source, not the rule's action.
            wiretap.rules.addRule(WiretapRule(urlMatcher = TextMatcher(MatchType.Contains, "/flags"), action = RuleAction.Throttle(delayMs = 10)))
        }
        suspend fun record(source: ResponseSource, rule: Long?) = http.onRequestStarted("https://api.example.com/flags", "GET")
            .also { http.onResponseCompleted(it, 200, durationMs = 1, source = source, matchedRuleId = rule) }
        val (mocked, throttled, network) = runBlocking {
            listOf(record(ResponseSource.Mock, ruleId), record(ResponseSource.Throttle, ruleId), record(ResponseSource.Network, null))
        }
        var shown by mutableLongStateOf(mocked)
        // key(shown) recreates the subtree whenever shown changes, so remember builds a new view
        // model for the new id.
        show { key(shown) { HttpLogDetailScreen(shown, remember { HttpLogDetailViewModel(shown, http) }) } }

        awaitText("Mocked by rule", substring = true)
        onNodeWithText("Mocked by rule #$ruleId").performClick()
        assertEquals(WiretapScreen.RuleDetailScreen(ruleId), backStack.last())

        shown = throttled
        awaitText("Throttled by rule #$ruleId")
        shown = network
        awaitText("Network")
        // A network response names no rule, so no node's text contains "rule".
        onNodeWithText("rule", substring = true).assertDoesNotExist()
    }
}
