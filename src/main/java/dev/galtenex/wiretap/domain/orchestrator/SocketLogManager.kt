/*
 * Lets the console read WebSocket sessions and their messages, and lets a host's client
 * integration record a session's life. Each call goes through the base class, so it waits for
 * stale sessions to be closed, and a failed write is logged, not thrown. Status changes go through
 * one read-modify-write helper that loads the stored session, copies it with the new fields and
 * writes it back. Each message is stored as its own row keyed by the session id that
 * onSocketOpening returned.
 */
package dev.galtenex.wiretap.domain.orchestrator

import dev.galtenex.wiretap.domain.model.MessageContentType
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.domain.model.SocketLog
import dev.galtenex.wiretap.domain.model.SocketMessage
import dev.galtenex.wiretap.domain.model.SocketStatus
import dev.galtenex.wiretap.domain.repository.SocketRepository
import dev.galtenex.wiretap.helper.launcher.WiretapNotificationHook
import dev.galtenex.wiretap.helper.logger.WiretapLogger
import java.util.Base64
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the console reads of WebSocket sessions, and what a host's client integration calls to
 * record them: [onSocketOpening], [onSocketOpened], messages, then [onSocketClosing] /
 * [onSocketClosed] or [onSocketFailed].
 */
interface SocketLogManager {
    fun flowSocketLogs(): Flow<List<SocketLog>>

    fun flowSocketLogById(id: Long): Flow<SocketLog?>

    suspend fun getSocketLogsPage(query: String, afterId: Long?, limit: Int): List<SocketLog>

    fun flowMessages(socketId: Long): Flow<List<SocketMessage>>

    /** Removes ended sessions; open ones stay with their history cleared. */
    suspend fun clearLogs()

    /** Stores a connecting session and returns its id (0 when it could not be stored). */
    suspend fun onSocketOpening(url: String, requestHeaders: Map<String, String> = emptyMap()): Long

    suspend fun onSocketOpened(id: Long, protocol: String? = null, remoteAddress: String? = null)

    suspend fun onTextMessage(id: Long, direction: MessageDirection, text: String)

    suspend fun onBinaryMessage(id: Long, direction: MessageDirection, bytes: ByteArray)

    suspend fun onSocketClosing(id: Long, code: Int, reason: String?)

    suspend fun onSocketClosed(id: Long, code: Int, reason: String?)

    suspend fun onSocketFailed(id: Long, message: String?)
}

/**
 * The repository's closeStale runs once, when this instance is created, through the base class.
 */
class SocketLogManagerImpl(
    private val repository: SocketRepository,
    logger: WiretapLogger,
    private val notificationHook: WiretapNotificationHook,
) : CaptureRecorder(logger, repository::closeStale), SocketLogManager {

    override fun flowSocketLogs() = readFlow { repository.flowAll() }

    /**
     * Derived from the flow of every session rather than a query for one row, so any change to any
     * session emits again, and null is emitted once the id is no longer in the list.
     */
    override fun flowSocketLogById(id: Long) = readFlow { repository.flowAll().map { logs -> logs.find { it.id == id } } }

    override suspend fun getSocketLogsPage(query: String, afterId: Long?, limit: Int) =
        read { repository.getPage(query, afterId, limit) }

    override fun flowMessages(socketId: Long) = readFlow { repository.flowMessages(socketId) }

    /**
     * A failed clear is logged and swallowed by record.
     */
    override suspend fun clearLogs() {
        record("Cleared WebSocket logs") { repository.clear() }
    }

    /**
     * A failed insert, or a hook that throws after the insert, gives 0L here.
     */
    override suspend fun onSocketOpening(url: String, requestHeaders: Map<String, String>): Long =
        record("WebSocket $url opening") {
            repository.insert(SocketLog(url = url, requestHeaders = requestHeaders, timestamp = System.currentTimeMillis()))
                .also { notificationHook.onNewCapture("WebSocket", url) }
        } ?: 0L

    /**
     * Fields that the copy does not name keep their stored values, so a session opened twice keeps
     * its first timestamp and URL.
     */
    override suspend fun onSocketOpened(id: Long, protocol: String?, remoteAddress: String?) =
        update(id, "opened") { it.copy(status = SocketStatus.Open, protocol = protocol, remoteAddress = remoteAddress) }

    /**
     * The size counts UTF-8 bytes, not characters: "héllo" is five characters but six bytes.
     */
    override suspend fun onTextMessage(id: Long, direction: MessageDirection, text: String) =
        addMessage(id, direction, MessageContentType.Text, text, text.encodeToByteArray().size)

    /**
     * Binary frames are stored as Base64 text with the raw length as the byte count; bytes 1, 2,
     * 3, 4, 5 become "AQIDBAU=", eight characters, with a byteCount of 5.
     */
    override suspend fun onBinaryMessage(id: Long, direction: MessageDirection, bytes: ByteArray) =
        addMessage(id, direction, MessageContentType.Binary, Base64.getEncoder().encodeToString(bytes), bytes.size)

    /**
     * Closing leaves closedAt unset; only the closed and failed calls stamp it.
     */
    override suspend fun onSocketClosing(id: Long, code: Int, reason: String?) =
        update(id, "closing") { it.copy(status = SocketStatus.Closing, closeCode = code, closeReason = reason) }

    /**
     * closedAt is the time of this call, not the time the peer sent the close frame.
     */
    override suspend fun onSocketClosed(id: Long, code: Int, reason: String?) = update(id, "closed") {
        it.copy(status = SocketStatus.Closed, closeCode = code, closeReason = reason, closedAt = System.currentTimeMillis())
    }

    /**
     * Failing keeps any close code and reason already set by onSocketClosing and adds the failure
     * message.
     */
    override suspend fun onSocketFailed(id: Long, message: String?) = update(id, "failed") {
        it.copy(status = SocketStatus.Failed, failureMessage = message, closedAt = System.currentTimeMillis())
    }

    private suspend fun addMessage(id: Long, direction: MessageDirection, type: MessageContentType, content: String, size: Int) {
        // The enum names are lowercased into the log text; for example, a received text message on
        // session 3 logs "WebSocket #3 received a text message".
        record("WebSocket #$id ${direction.name.lowercase()} a ${type.name.lowercase()} message") {
            repository.addMessage(
                SocketMessage(
                    socketId = id,
                    direction = direction,
                    contentType = type,
                    content = content,
                    byteCount = size.toLong(),
                    timestamp = System.currentTimeMillis(),
                ),
            )
        }
    }

    private suspend fun update(id: Long, what: String, change: (SocketLog) -> SocketLog) {
        // If no session has this id, change is never called and nothing is written, yet the block
        // returns without throwing, so record still logs the action as done.
        record("WebSocket #$id $what") { repository.getById(id)?.let { repository.update(change(it)) } }
    }
}
