package dev.galtenex.wiretap.ui.model

/** One header matcher row of the rule editor. */
data class HeaderEntry(
    val key: String = "",
    val value: String = "",
    val mode: HeaderEntryMode = HeaderEntryMode.ValueExact,
)

enum class HeaderEntryMode(val label: String) {
    KeyExists("Key exists"),
    ValueExact("Exact"),
    ValueContains("Contains"),
    ValueRegex("Regex"),
}

/** Whether [mode] compares a value, so its row needs one. */
fun hasValue(mode: HeaderEntryMode): Boolean = mode != HeaderEntryMode.KeyExists

@JvmName("hasValueOf")
fun HeaderEntryMode.hasValue(): Boolean = hasValue(this)

fun isRegex(mode: HeaderEntryMode): Boolean = mode == HeaderEntryMode.ValueRegex

/** An example value for the value field of [mode]. */
fun headerValuePlaceholder(mode: HeaderEntryMode): String = when (mode) {
    HeaderEntryMode.KeyExists -> ""
    HeaderEntryMode.ValueExact -> "application/json"
    HeaderEntryMode.ValueContains -> "json"
    HeaderEntryMode.ValueRegex -> "^Bearer .+$"
}
