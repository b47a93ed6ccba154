package dev.galtenex.wiretap.ui.screens.sse.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.domain.model.SseConnection
import dev.galtenex.wiretap.domain.model.SseEvent
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * One SSE stream and its events, both following the database while shown, so status changes
 * and events recorded meanwhile appear.
 */
class SseDetailViewModel(connectionId: Long, sseLogManager: SseLogManager) : ViewModel() {

    /** The stream; null until read, or once a clear has removed it. */
    val connection: StateFlow<SseConnection?> = sseLogManager
        .flowSseConnectionById(connectionId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The events in the order they arrived. The store sorts by timestamp alone, which leaves
     * events of the same millisecond in no set order, so they are put in id order here.
     */
    val events: StateFlow<List<SseEvent>> = sseLogManager
        .flowEvents(connectionId)
        .map { events -> events.sortedBy { it.id } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
}
