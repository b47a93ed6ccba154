/*
 * Maps each request-step state to a validity flag and emits it downstream.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.ui.model.hasValue

import kotlinx.coroutines.flow.FlowCollector

internal class RequestValidityCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<RequestStepState> {
    override suspend fun emit(value: RequestStepState) {
        // A null URL mode needs no pattern; otherwise the pattern must be non-blank.
        val urlValid = value.urlMode == null || value.urlPattern.isNotBlank()
        // Each header needs a non-blank key, and a non-blank value only when its mode has a value.
        val headersValid = value.headerEntries.all { it.key.isNotBlank() && (!it.mode.hasValue() || it.value.isNotBlank()) }
        val bodyValid = value.bodyMode == null || value.bodyPattern.isNotBlank()
        // At least one matcher must be configured for the request step to be valid
        val hasSomeMatcher = value.urlMode != null || value.headerEntries.isNotEmpty() || value.bodyMode != null
        downstream.emit(hasSomeMatcher && urlValid && headersValid && bodyValid)
    }
}
