package dev.galtenex.wiretap.domain.model

import kotlinx.serialization.Serializable

/**
 * A rule that mocks or throttles the requests it matches. [method] "*" matches any method; a null
 * matcher, or an empty header list, does not take part in matching.
 */
data class WiretapRule(
    val id: Long = 0,
    val method: String = ANY_METHOD,
    val urlMatcher: TextMatcher? = null,
    val headerMatchers: List<HeaderMatcher> = emptyList(),
    val bodyMatcher: TextMatcher? = null,
    val action: RuleAction,
    val enabled: Boolean = true,
    val createdAt: Long = 0,
) {
    companion object {
        const val ANY_METHOD = "*"
    }
}

enum class MatchType { Contains, Exact, Regex }

data class TextMatcher(val type: MatchType, val pattern: String)

enum class HeaderMatchType { KeyExists, ValueExact, ValueContains, ValueRegex }

@Serializable
data class HeaderMatcher(val key: String, val type: HeaderMatchType, val value: String = "")

/** What a rule does with a matching request. */
sealed interface RuleAction {
    data class Mock(
        val responseCode: Int,
        val responseHeaders: Map<String, String> = emptyMap(),
        val responseBody: String? = null,
    ) : RuleAction

    /** Delays the real response by [delayMs], or by a random time up to [delayMaxMs]. */
    data class Throttle(val delayMs: Long, val delayMaxMs: Long? = null) : RuleAction

    data class MockAndThrottle(
        val responseCode: Int,
        val responseHeaders: Map<String, String> = emptyMap(),
        val responseBody: String? = null,
        val delayMs: Long,
        val delayMaxMs: Long? = null,
    ) : RuleAction
}

/** The mock part of this action, or null when it only throttles. */
val RuleAction.mock: RuleAction.Mock?
    get() = when (this) {
        is RuleAction.Mock -> this
        is RuleAction.MockAndThrottle -> RuleAction.Mock(responseCode, responseHeaders, responseBody)
        is RuleAction.Throttle -> null
    }

/** The throttle part of this action, or null when it only mocks. */
val RuleAction.throttle: RuleAction.Throttle?
    get() = when (this) {
        is RuleAction.Throttle -> this
        is RuleAction.MockAndThrottle -> RuleAction.Throttle(delayMs, delayMaxMs)
        is RuleAction.Mock -> null
    }
