/*
 * Wraps a request-state flow so each collection maps states to validity flags through a new
 * RequestValidityCollector.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RequestValidityFlow(
    private val upstream: Flow<RequestStepState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(RequestValidityCollector(collector))
    }
}
