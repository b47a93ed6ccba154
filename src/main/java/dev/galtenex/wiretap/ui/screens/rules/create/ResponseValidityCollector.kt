/*
 * Maps each response-step state to a validity flag and emits it downstream.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.domain.model.RuleAction

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseValidityCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ResponseStepState> {
    override suspend fun emit(value: ResponseStepState) {
        downstream.emit(
            when (value.action) {
                is RuleAction.Mock,
                is RuleAction.MockAndThrottle,
                    -> value.mockResponseCode.toIntOrNull()?.let { it in 100..599 } == true
                is RuleAction.Throttle -> true
            },
        )
    }
}
