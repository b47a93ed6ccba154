package dev.galtenex.wiretap.ui.screens.socket.list

import dev.galtenex.wiretap.domain.model.SocketLog
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager
import dev.galtenex.wiretap.ui.screens.stream.StreamListViewModel

/** The WebSocket tab's list: recorded sessions, newest first, searchable by URL or status. */
class SocketLogListViewModel(socketLogManager: SocketLogManager) : StreamListViewModel<SocketLog>(
    changes = socketLogManager.flowSocketLogs(),
    loadPage = socketLogManager::getSocketLogsPage,
    clear = socketLogManager::clearLogs,
    idOf = SocketLog::id,
)
