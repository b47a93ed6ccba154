/*
 * Exposes the HTTP log with the given id as a StateFlow for the detail screen. The manager's flow
 * is collected only while the UI collects, and with no stop timeout it stops as soon as the last
 * collector leaves.
 */
package dev.galtenex.wiretap.ui.screens.http.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class HttpLogDetailViewModel(
    logId: Long,
    httpLogManager: HttpLogManager,
) : ViewModel() {

    /** The log entry for this screen. Null until the flow emits. */
    val entry: StateFlow<HttpLog?> = httpLogManager
        .flowHttpLogById(logId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
}
