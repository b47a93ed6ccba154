package dev.galtenex.wiretap.domain.model

/** Whether [text] meets this matcher; an invalid regex matches nothing. */
fun TextMatcher.matches(text: String?): Boolean {
    if (text == null) return false
    return when (type) {
        MatchType.Contains -> text.contains(pattern)
        MatchType.Exact -> text == pattern
        MatchType.Regex -> regexMatches(pattern, text)
    }
}

/** Whether [headers] meet this matcher; header names compare without case. */
fun HeaderMatcher.matches(headers: Map<String, String>): Boolean {
    val actual = headers.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value ?: return false
    return when (type) {
        HeaderMatchType.KeyExists -> true
        HeaderMatchType.ValueExact -> actual == value
        HeaderMatchType.ValueContains -> actual.contains(value)
        HeaderMatchType.ValueRegex -> regexMatches(value, actual)
    }
}

/** Whether [pattern] is found in [input]; false when the pattern is not a valid regex. */
fun regexMatches(pattern: String, input: String): Boolean =
    runCatching { Regex(pattern).containsMatchIn(input) }.getOrDefault(false)
