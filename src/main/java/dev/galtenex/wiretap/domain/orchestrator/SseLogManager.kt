/*
 * Lets the console read server-sent event streams and their events, and lets a host's client
 * integration record a stream's life. Every read and write waits for the base class to close stale
 * streams, and a failed write is logged instead of thrown. Status changes use a helper that loads
 * the stored connection, copies it and writes it back. Each event is stored as its own row, and an
 * event that carries an id or a retry also updates those fields on the connection.
 */
package dev.galtenex.wiretap.domain.orchestrator

import dev.galtenex.wiretap.domain.model.SseConnection
import dev.galtenex.wiretap.domain.model.SseEvent
import dev.galtenex.wiretap.domain.model.SseStatus
import dev.galtenex.wiretap.domain.repository.SseRepository
import dev.galtenex.wiretap.helper.launcher.WiretapNotificationHook
import dev.galtenex.wiretap.helper.logger.WiretapLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What the console reads of SSE streams, and what a host's client integration calls to record
 * them: [onSseOpening], [onSseOpened], events, then [onSseClosed] or [onSseFailed].
 */
interface SseLogManager {
    fun flowSseConnections(): Flow<List<SseConnection>>

    fun flowSseConnectionById(id: Long): Flow<SseConnection?>

    suspend fun getSseConnectionsPage(query: String, afterId: Long?, limit: Int): List<SseConnection>

    fun flowEvents(connectionId: Long): Flow<List<SseEvent>>

    /** Removes ended streams; open ones stay with their history cleared. */
    suspend fun clearLogs()

    /** Stores a connecting stream and returns its id (0 when it could not be stored). */
    suspend fun onSseOpening(url: String, requestHeaders: Map<String, String> = emptyMap()): Long

    suspend fun onSseOpened(id: Long)

    suspend fun onSseEvent(id: Long, eventType: String?, data: String, eventId: String? = null, retryMs: Long? = null)

    suspend fun onSseClosed(id: Long)

    suspend fun onSseFailed(id: Long, message: String?)
}

/**
 * The repository's closeStale is started once, when the instance is created, through the base
 * class.
 */
class SseLogManagerImpl(
    private val repository: SseRepository,
    logger: WiretapLogger,
    private val notificationHook: WiretapNotificationHook,
) : CaptureRecorder(logger, repository::closeStale), SseLogManager {

    override fun flowSseConnections() = readFlow { repository.flowAll() }

    /**
     * Filters the full list flow, so it emits again on any connection's change and emits null once
     * the id has been cleared.
     */
    override fun flowSseConnectionById(id: Long) = readFlow { repository.flowAll().map { all -> all.find { it.id == id } } }

    override suspend fun getSseConnectionsPage(query: String, afterId: Long?, limit: Int) =
        read { repository.getPage(query, afterId, limit) }

    override fun flowEvents(connectionId: Long) = readFlow { repository.flowEvents(connectionId) }

    /**
     * A failed clear is only logged.
     */
    override suspend fun clearLogs() {
        record("Cleared SSE logs") { repository.clear() }
    }

    /**
     * 0L stands for a failed insert, or for a hook that threw after the insert.
     */
    override suspend fun onSseOpening(url: String, requestHeaders: Map<String, String>): Long =
        record("SSE $url opening") {
            repository.insert(SseConnection(url = url, requestHeaders = requestHeaders, timestamp = System.currentTimeMillis()))
                .also { notificationHook.onNewCapture("SSE", url) }
        } ?: 0L

    /**
     * Only the status changes; the stored timestamp stays the one taken at onSseOpening.
     */
    override suspend fun onSseOpened(id: Long) = update(id, "opened") { it.copy(status = SseStatus.Open) }

    override suspend fun onSseEvent(id: Long, eventType: String?, data: String, eventId: String?, retryMs: Long?) {
        // A null event type is logged as "message", the type that the SSE format gives to events
        // without an event field.
        record("SSE #$id received ${eventType ?: "message"}") {
            // byteCount is the UTF-8 size of the data only, so "keep-alive" counts as 10 bytes.
            repository.addEvent(
                SseEvent(
                    connectionId = id,
                    eventType = eventType,
                    data = data,
                    eventId = eventId,
                    retryMs = retryMs,
                    byteCount = data.encodeToByteArray().size.toLong(),
                    timestamp = System.currentTimeMillis(),
                ),
            )
            // A plain event with neither id nor retry skips the extra read and write of the
            // connection row.
            if (eventId != null || retryMs != null) {
                repository.getById(id)?.let {
                    // Each field falls back to its stored value: an event with id "2" and no retry
                    // changes lastEventId and keeps the earlier retryMs.
                    repository.update(it.copy(lastEventId = eventId ?: it.lastEventId, retryMs = retryMs ?: it.retryMs))
                }
            }
        }
    }

    /**
     * closedAt is the time of this call.
     */
    override suspend fun onSseClosed(id: Long) =
        update(id, "closed") { it.copy(status = SseStatus.Closed, closedAt = System.currentTimeMillis()) }

    /**
     * A failure also stamps closedAt, so an ended stream has a closing time whether it closed or
     * failed.
     */
    override suspend fun onSseFailed(id: Long, message: String?) = update(id, "failed") {
        it.copy(status = SseStatus.Failed, failureMessage = message, closedAt = System.currentTimeMillis())
    }

    private suspend fun update(id: Long, what: String, change: (SseConnection) -> SseConnection) {
        // A missing id writes nothing and is still logged as done, because the block returns
        // normally.
        record("SSE #$id $what") { repository.getById(id)?.let { repository.update(change(it)) } }
    }
}
