package dev.galtenex.wiretap.ui.screens.socket.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.domain.model.SocketLog
import dev.galtenex.wiretap.domain.model.SocketMessage
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * One WebSocket session and its messages, both following the database while shown, so status
 * changes and messages recorded meanwhile appear.
 */
class SocketDetailViewModel(socketId: Long, socketLogManager: SocketLogManager) : ViewModel() {

    /** The session; null until read, or once a clear has removed it. */
    val socket: StateFlow<SocketLog?> = socketLogManager
        .flowSocketLogById(socketId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The messages in the order they were recorded. The store sorts by timestamp alone, which
     * leaves messages of the same millisecond in no set order, so they are put in id order here.
     */
    val messages: StateFlow<List<SocketMessage>> = socketLogManager
        .flowMessages(socketId)
        .map { messages -> messages.sortedBy { it.id } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
}
