/*
 * Tests CreateRuleViewModel against a TestWiretap, whose http log, conflict finder and rule store
 * are handed to the view model, then checks what the store holds and what findMatchingRule returns
 * for sample requests. Main is swapped for an UnconfinedTestDispatcher around each test, and every
 * wait on a state flow or save callback is bounded at 5,000 ms, so a missing update fails instead
 * of hanging. The tests follow the order the editor needs: set the request fields, await
 * isRequestValid, call goToResponseStep, set the response fields, then save.
 */
package dev.galtenex.wiretap.ui.rules

import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.HeaderMatchType
import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.ui.model.HeaderEntry
import dev.galtenex.wiretap.ui.model.HeaderEntryMode
import dev.galtenex.wiretap.ui.screens.rules.create.CreateRuleStep
import dev.galtenex.wiretap.ui.screens.rules.create.CreateRuleViewModel
import dev.galtenex.wiretap.ui.screens.rules.create.PrefillConfig
import dev.galtenex.wiretap.ui.screens.rules.criteria.SelectRuleCriteriaViewModel
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout

/**
 * Returns the flow's current value if it already satisfies predicate, otherwise the first later
 * one; withTimeout cancels with a TimeoutCancellationException after 5 seconds.
 */
private suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = withTimeout(5_000) { first(predicate) }

/**
 * Id 0 with an empty PrefillConfig opens a blank editor; a stored id makes the view model load
 * that rule, as the editing test shows through isEditing.
 */
private fun TestWiretap.editor(existingRuleId: Long = 0L, prefill: PrefillConfig = PrefillConfig()) =
    CreateRuleViewModel(existingRuleId, prefill, http, findConflictingRules, rules)

/**
 * save reports completion only through its callback, so the deferred turns that callback into
 * something the test can suspend on before it reads the store.
 */
private suspend fun CreateRuleViewModel.saveAndAwait() {
    val saved = CompletableDeferred<Unit>()
    save { saved.complete(Unit) }
    withTimeout(5_000) { saved.await() }
}

@OptIn(ExperimentalCoroutinesApi::class)
class CreateRuleViewModelTest {
    /**
     * With an unconfined Main, coroutines the view model starts on Main run at once on the calling
     * thread; resetMain afterwards keeps the replacement from reaching other tests.
     */
    @BeforeTest fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterTest fun tearDown() = Dispatchers.resetMain()

    @Test
    fun createdRuleIsStoredAndMatchesOnlyAMeetingRequest() = runBlocking {
        val w = TestWiretap()
        val vm = w.editor()
        vm.setMethod("POST")
        vm.setUrlMode(MatchType.Regex)
        vm.setUrlPattern("/orders/\\d+$")
        vm.addHeader()
        vm.updateHeader(0, HeaderEntry("X-Env", "staging", HeaderEntryMode.ValueExact))
        // goToResponseStep leaves the step unchanged while the request is invalid, so validity
        // must be seen before the step change.
        vm.isRequestValid.await { it }
        vm.goToResponseStep()
        vm.setMockResponseCode("418")
        vm.setMockHeaders("Content-Type: text/plain")
        vm.setMockBody("teapot")
        vm.saveAndAwait()

        val stored = w.rules.flowAll().first().single()
        assertEquals(TextMatcher(MatchType.Regex, "/orders/\\d+$"), stored.urlMatcher)
        assertEquals(listOf(HeaderMatcher("X-Env", HeaderMatchType.ValueExact, "staging")), stored.headerMatchers)
        assertEquals(RuleAction.Mock(418, mapOf("Content-Type" to "text/plain"), "teapot"), stored.action)
        // The URL ends in /orders/ and digits, so the regex hits, and the lowercase x-env key
        // still meets the X-Env matcher; the value prod and the method GET each fail one matcher.
        assertEquals(stored, w.findMatchingRule("POST", "https://a.example/orders/17", mapOf("x-env" to "staging"), null))
        assertNull(w.findMatchingRule("POST", "https://a.example/orders/17", mapOf("x-env" to "prod"), null))
        assertNull(w.findMatchingRule("GET", "https://a.example/orders/17", mapOf("x-env" to "staging"), null))
    }

    @Test
    fun editingFillsBothStepsAndUpdatesTheSameRule() = runBlocking {
        val w = TestWiretap()
        val id = w.rules.addRule(
            WiretapRule(
                method = "PUT",
                bodyMatcher = TextMatcher(MatchType.Contains, "sku"),
                headerMatchers = listOf(HeaderMatcher("Authorization", HeaderMatchType.KeyExists)),
                action = RuleAction.MockAndThrottle(500, responseBody = "down", delayMs = 100, delayMaxMs = 900),
                enabled = false,
            ),
        )
        val vm = w.editor(existingRuleId = id)
        // Loading is asynchronous, so the test waits for the stored method to appear before
        // reading the request step.
        val request = vm.request.await { it.method == "PUT" }
        assertTrue(vm.isEditing)
        assertEquals(MatchType.Contains to "sku", request.bodyMode to request.bodyPattern)
        assertEquals(listOf(HeaderEntry("Authorization", "", HeaderEntryMode.KeyExists)), request.headerEntries)
        // Both steps are filled from one read, the response step after the request step.
        val response = vm.response.await { it.mockBody == "down" }
        // Codes and delays are held as text; delayMaxMs 900 alongside delayMs 100 makes the delay
        // a range.
        assertEquals(listOf("500", "down", "100", "900"), listOf(response.mockResponseCode, response.mockBody, response.delayMinMs, response.delayMaxMs))
        assertTrue(response.delayIsRange)

        vm.setMockResponseCode("503")
        vm.setDelayIsRange(false)
        vm.setDelayFixedMs("250")
        vm.isResponseValid.await { it }
        // The list's switch, used while the editor is open, is not undone by the save.
        w.rules.setEnabled(id, true)
        vm.saveAndAwait()

        val stored = w.rules.flowAll().first().single()
        assertEquals(id, stored.id)
        assertEquals(true, stored.enabled)
        // With the range switched off, only delayMs 250 is saved and delayMaxMs falls back to its
        // default, while the body loaded from the rule is kept.
        assertEquals(RuleAction.MockAndThrottle(503, responseBody = "down", delayMs = 250), stored.action)
    }

    /**
     * An existing rule with the same Contains /api URL matcher makes the save a conflict: nothing
     * is stored, conflicts lists the existing id, and editFirstConflict hands that rule to its
     * callback and empties the list.
     */
    @Test
    fun conflictingSaveStoresNothingAndOffersTheFirstConflict() = runBlocking {
        val w = TestWiretap()
        val existing = w.rules.addRule(WiretapRule(urlMatcher = TextMatcher(MatchType.Contains, "/api"), action = RuleAction.Throttle(10)))
        val vm = w.editor()
        vm.setUrlMode(MatchType.Contains)
        vm.setUrlPattern("/api")
        vm.isRequestValid.await { it }
        vm.save {}

        assertEquals(listOf(existing), vm.conflicts.await { it.isNotEmpty() }.map { it.id })
        assertEquals(1, w.rules.flowAll().first().size)
        val opened = CompletableDeferred<WiretapRule>()
        vm.editFirstConflict { opened.complete(it) }
        assertEquals(existing, withTimeout(5_000) { opened.await() }.id)
        assertTrue(vm.conflicts.value.isEmpty())
    }

    /**
     * Toggling Accept twice deselects it, so only X-Token reaches the prefill; the editor then
     * takes the method and the full URL from the logged request, makes the URL an Exact match and
     * the header a ValueExact match on its logged value abc, and leaves the body unset.
     */
    @Test
    fun tickedCriteriaPrefillTheEditorAsExactMatchers() = runBlocking {
        val w = TestWiretap()
        val headers = mapOf("Accept" to "application/json", "X-Token" to "abc")
        val logId = w.http.onRequestStarted("https://api.example.com/orders", "POST", headers, """{"qty":1}""")
        val criteria = SelectRuleCriteriaViewModel(logId, w.http)
        criteria.toggleUrl()
        criteria.toggleHeader("X-Token")
        criteria.toggleHeader("Accept")
        criteria.toggleHeader("Accept")
        val prefill = criteria.selection.value
        assertEquals(PrefillConfig(logId, includeUrl = true, headerKeys = listOf("X-Token")), prefill)

        val request = w.editor(prefill = prefill).request.await { it.method == "POST" }
        assertEquals(MatchType.Exact to "https://api.example.com/orders", request.urlMode to request.urlPattern)
        assertEquals(listOf(HeaderEntry("X-Token", "abc", HeaderEntryMode.ValueExact)), request.headerEntries)
        assertNull(request.bodyMode)
    }

    /**
     * runBlocking<Unit> fixes the return type because the last await yields a Boolean and a test
     * method has to return Unit.
     */
    @Test
    fun nextAndSaveStayBlockedOnEmptyPatternKeylessHeaderOrBadMockCode() = runBlocking<Unit> {
        val vm = TestWiretap().editor()
        vm.setUrlMode(MatchType.Contains)
        // With Contains chosen and no pattern, the request is invalid, so the step stays on
        // Request.
        vm.goToResponseStep()
        assertEquals(CreateRuleStep.Request, vm.step.value)
        vm.setUrlPattern("/a")
        vm.isRequestValid.await { it }
        vm.addHeader()
        // A newly added header has no key yet, which alone makes the request invalid.
        vm.isRequestValid.await { !it }
        vm.updateHeader(0, HeaderEntry(key = "", value = "v"))
        vm.goToResponseStep()
        assertEquals(CreateRuleStep.Request, vm.step.value)
        vm.updateHeader(0, HeaderEntry(key = "K", value = "v"))
        vm.isRequestValid.await { it }
        vm.goToResponseStep()
        assertEquals(CreateRuleStep.Response, vm.step.value)

        // The response step starts valid; 600 and abc are refused as codes, while 418 is accepted.
        vm.isResponseValid.await { it }
        vm.setMockResponseCode("600")
        vm.isResponseValid.await { !it }
        vm.setMockResponseCode("418")
        vm.isResponseValid.await { it }
        vm.setMockResponseCode("abc")
        vm.isResponseValid.await { !it }
    }
}
