/*
 * Stores rules through the real repository and checks which rule FindMatchingRuleUseCase returns
 * for a request, and which stored rules FindConflictingRulesUseCase reports for a candidate rule.
 * The mockUsers rule needs a GET, a URL ending in /users/ followed by digits, and an Authorization
 * header containing Bearer. Each test changes one part of that rule with copy, so each assertion
 * shows which matcher decides the outcome.
 */
package dev.galtenex.wiretap.domain

import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.HeaderMatchType
import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.WiretapRule
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking

class RuleMatchingTest {

    /**
     * The regex is anchored only at the end, so /users/42 matches anywhere in the full URL while
     * /users/me does not.
     */
    private val mockUsers = WiretapRule(
        method = "GET",
        urlMatcher = TextMatcher(MatchType.Regex, "/users/\\d+$"),
        headerMatchers = listOf(HeaderMatcher("Authorization", HeaderMatchType.ValueContains, "Bearer")),
        bodyMatcher = null,
        action = RuleAction.Mock(418, mapOf("X-Mock" to "1"), "teapot"),
    )

    @Test
    fun storedRuleMatchesOnlyRequestsMeetingEveryMatcher() = runBlocking {
        val wiretap = TestWiretap()
        val id = wiretap.rules.addRule(mockUsers)
        // The header name is lowercase while the matcher says Authorization, and the request still
        // matches.
        val auth = mapOf("authorization" to "Bearer abc")

        val found = wiretap.findMatchingRule("GET", "https://api.example.com/users/42", auth, null)
        assertEquals(id, found?.id)
        assertEquals(RuleAction.Mock(418, mapOf("X-Mock" to "1"), "teapot"), found?.action)
        // Each null below breaks a single matcher in turn: the method, the digits in the URL, then
        // the missing header.
        assertNull(wiretap.findMatchingRule("POST", "https://api.example.com/users/42", auth, null))
        assertNull(wiretap.findMatchingRule("GET", "https://api.example.com/users/me", auth, null))
        assertNull(wiretap.findMatchingRule("GET", "https://api.example.com/users/42", emptyMap(), null))
    }

    @Test
    fun disabledRuleIsSkippedAndAnyMethodMatchesEveryMethod() = runBlocking {
        val wiretap = TestWiretap()
        // This rule would accept DELETE through ANY_METHOD, so the null in the first assertion
        // comes only from the disabled flag.
        val disabled = wiretap.rules.addRule(mockUsers.copy(method = WiretapRule.ANY_METHOD))
        wiretap.rules.setEnabled(disabled, false)
        // With only a body matcher set, PATCH to an unrelated URL matches whenever the body is
        // exactly ping.
        val throttle = wiretap.rules.addRule(
            WiretapRule(
                bodyMatcher = TextMatcher(MatchType.Exact, "ping"),
                action = RuleAction.Throttle(500, 900),
            ),
        )
        val auth = mapOf("Authorization" to "Bearer abc")

        assertNull(wiretap.findMatchingRule("DELETE", "https://api.example.com/users/42", auth, null))
        assertEquals(throttle, wiretap.findMatchingRule("PATCH", "https://x.example/", emptyMap(), "ping")?.id)
        // The body match is exact: "ping!" differs by one character and finds nothing.
        assertNull(wiretap.findMatchingRule("PATCH", "https://x.example/", emptyMap(), "ping!"))
    }

    @Test
    fun conflictsAreOtherRulesWithTheSameMethodAndMatchers() = runBlocking {
        val wiretap = TestWiretap()
        val first = wiretap.rules.addRule(mockUsers)
        wiretap.rules.addRule(mockUsers.copy(method = "POST"))
        val sameMatchersOtherAction = mockUsers.copy(action = RuleAction.Throttle(100))

        // The POST copy differs only in its method and is not reported, while a different action
        // alone does not stop the first rule from conflicting.
        assertEquals(listOf(first), wiretap.findConflictingRules(sameMatchersOtherAction).map { it.id })
        // Header names match without case, so they conflict without case too.
        val lowerCaseHeader = sameMatchersOtherAction.copy(headerMatchers = listOf(HeaderMatcher("authorization", HeaderMatchType.ValueContains, "Bearer")))
        assertEquals(listOf(first), wiretap.findConflictingRules(lowerCaseHeader).map { it.id })
        // A rule being edited does not conflict with itself.
        assertEquals(emptyList(), wiretap.findConflictingRules(mockUsers.copy(id = first)))
    }
}
