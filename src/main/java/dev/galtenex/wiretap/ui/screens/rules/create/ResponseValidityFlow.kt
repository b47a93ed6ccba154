/*
 * Wraps a response-state flow so each collection maps states to validity flags through a new
 * ResponseValidityCollector.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseValidityFlow(
    private val upstream: Flow<ResponseStepState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ResponseValidityCollector(collector))
    }
}
