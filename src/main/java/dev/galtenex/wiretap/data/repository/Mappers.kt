package dev.galtenex.wiretap.data.repository

/** Headers are stored as one "Name: value" line each. */
internal fun Map<String, String>.toHeaderText(): String =
    entries.joinToString("\n") { (name, value) -> "$name: $value" }

internal fun String.toHeaderMap(): Map<String, String> =
    lineSequence()
        .filter { it.isNotBlank() }
        .associate { line ->
            val name = line.substringBefore(':').trim()
            name to line.substringAfter(':', "").trim()
        }
