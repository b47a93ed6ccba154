package dev.galtenex.wiretap.ui.screens.rules.list

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.domain.model.HeaderMatchType
import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.any_method
import dev.galtenex.wiretap.resources.header_contains_format
import dev.galtenex.wiretap.resources.header_exact_format
import dev.galtenex.wiretap.resources.header_regex_format
import dev.galtenex.wiretap.resources.label_url
import dev.galtenex.wiretap.resources.match_contains
import dev.galtenex.wiretap.resources.match_exact
import dev.galtenex.wiretap.resources.match_key_exists
import dev.galtenex.wiretap.resources.match_regex
import dev.galtenex.wiretap.resources.mock
import dev.galtenex.wiretap.resources.none
import dev.galtenex.wiretap.resources.section_body
import dev.galtenex.wiretap.resources.throttle
import org.jetbrains.compose.resources.stringResource

/** Separates the parts of a one-line summary. */
internal const val SUMMARY_SEPARATOR = " · "

/** The rule's method, or the any-method label for "*". */
@Composable
internal fun methodLabel(method: String): String =
    if (method == WiretapRule.ANY_METHOD) stringResource(Res.string.any_method) else method

/** The name of a URL or body match mode. */
@Composable
internal fun matchTypeLabel(type: MatchType): String = stringResource(
    when (type) {
        MatchType.Contains -> Res.string.match_contains
        MatchType.Exact -> Res.string.match_exact
        MatchType.Regex -> Res.string.match_regex
    },
)

/** The name of a header match mode. */
@Composable
internal fun headerMatchTypeLabel(type: HeaderMatchType): String = stringResource(
    when (type) {
        HeaderMatchType.KeyExists -> Res.string.match_key_exists
        HeaderMatchType.ValueExact -> Res.string.match_exact
        HeaderMatchType.ValueContains -> Res.string.match_contains
        HeaderMatchType.ValueRegex -> Res.string.match_regex
    },
)

/**
 * One line naming what the rule matches: its URL, each header and its body, as in
 * `URL contains /api · Accept = "json" · Body ~ /id/`. A rule with no matchers reads "None".
 */
@Composable
internal fun matchersSummary(rule: WiretapRule): String {
    val parts = buildList {
        rule.urlMatcher?.let { add(textMatcherSummary(stringResource(Res.string.label_url), it.type, it.pattern)) }
        rule.headerMatchers.forEach { add(headerMatcherSummary(it)) }
        rule.bodyMatcher?.let { add(textMatcherSummary(stringResource(Res.string.section_body), it.type, it.pattern)) }
    }
    return parts.ifEmpty { listOf(stringResource(Res.string.none)) }.joinToString(SUMMARY_SEPARATOR)
}

@Composable
private fun textMatcherSummary(subject: String, type: MatchType, pattern: String): String = when (type) {
    MatchType.Contains -> stringResource(Res.string.header_contains_format, subject, pattern)
    MatchType.Exact -> stringResource(Res.string.header_exact_format, subject, pattern)
    MatchType.Regex -> stringResource(Res.string.header_regex_format, subject, pattern)
}

@Composable
private fun headerMatcherSummary(matcher: HeaderMatcher): String = when (matcher.type) {
    HeaderMatchType.KeyExists -> "${matcher.key} (${stringResource(Res.string.match_key_exists)})"
    HeaderMatchType.ValueContains -> textMatcherSummary(matcher.key, MatchType.Contains, matcher.value)
    HeaderMatchType.ValueExact -> textMatcherSummary(matcher.key, MatchType.Exact, matcher.value)
    HeaderMatchType.ValueRegex -> textMatcherSummary(matcher.key, MatchType.Regex, matcher.value)
}

/** What the rule does: `Mock 404`, `Throttle 1500 ms` or `Throttle 500–2000 ms`, or both. */
@Composable
internal fun actionSummary(action: RuleAction): String {
    val mock = stringResource(Res.string.mock)
    val throttle = stringResource(Res.string.throttle)
    return when (action) {
        is RuleAction.Mock -> "$mock ${action.responseCode}"
        is RuleAction.Throttle -> "$throttle ${delayText(action.delayMs, action.delayMaxMs)}"
        is RuleAction.MockAndThrottle ->
            "$mock ${action.responseCode}$SUMMARY_SEPARATOR$throttle ${delayText(action.delayMs, action.delayMaxMs)}"
    }
}

/** A fixed delay as `1500 ms`; with a maximum, the random range as `500–2000 ms`. */
internal fun delayText(delayMs: Long, delayMaxMs: Long?): String =
    if (delayMaxMs == null) "$delayMs ms" else "$delayMs–$delayMaxMs ms"
