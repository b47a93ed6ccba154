package dev.galtenex.wiretap.ui.screens.sse.list

import dev.galtenex.wiretap.domain.model.SseConnection
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager
import dev.galtenex.wiretap.ui.screens.stream.StreamListViewModel

/** The SSE tab's list: recorded streams, newest first, searchable by URL or status. */
class SseLogListViewModel(sseLogManager: SseLogManager) : StreamListViewModel<SseConnection>(
    changes = sseLogManager.flowSseConnections(),
    loadPage = sseLogManager::getSseConnectionsPage,
    clear = sseLogManager::clearLogs,
    idOf = SseConnection::id,
)
