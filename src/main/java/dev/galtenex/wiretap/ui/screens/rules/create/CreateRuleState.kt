/*
 * Receiver-style helpers that replace the request or response step state held inside a
 * MutableStateFlow.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// ── Per-step mutator extensions ───────────────────────────────────────────────

internal inline fun MutableStateFlow<RequestStepState>.updateRequest(transform: RequestStepState.() -> RequestStepState) {
    // update can rerun transform after a concurrent write, so transform should stay free of side
    // effects.
    update(transform)
}

internal inline fun MutableStateFlow<ResponseStepState>.updateResponse(transform: ResponseStepState.() -> ResponseStepState) {
    update(transform)
}
