package dev.galtenex.wiretap.helper.util

/**
 * Headers as text, one "Name: value" line each: so they are stored, copied, and typed in the rule
 * editor.
 */
internal fun Map<String, String>.toHeaderText(): String =
    entries.joinToString("\n") { (name, value) -> "$name: $value" }

internal fun String.toHeaderMap(): Map<String, String> =
    lineSequence()
        .filter { it.isNotBlank() }
        .associate { line ->
            val name = line.substringBefore(':').trim()
            name to line.substringAfter(':', "").trim()
        }
