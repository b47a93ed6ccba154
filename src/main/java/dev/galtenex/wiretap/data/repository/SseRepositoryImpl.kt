/*
 * Persists server-sent-event connections and their events through SseLogsDao. insert stores a
 * connection and returns its id. update rewrites status, failure, closedAt, lastEventId and
 * retryMs by id. addEvent stores an event and then raises the connection's event count. clear
 * deletes all events and connections, then re-inserts the connections that were neither Closed nor
 * Failed.
 */
package dev.galtenex.wiretap.data.repository

import dev.galtenex.wiretap.data.db.room.dao.SseLogsDao
import dev.galtenex.wiretap.data.db.room.entity.SseEventEntity
import dev.galtenex.wiretap.data.db.room.entity.SseLogEntity
import dev.galtenex.wiretap.domain.model.SseConnection
import dev.galtenex.wiretap.domain.model.SseEvent
import dev.galtenex.wiretap.domain.model.SseStatus
import dev.galtenex.wiretap.domain.repository.SseRepository
import dev.galtenex.wiretap.helper.util.toHeaderMap
import dev.galtenex.wiretap.helper.util.toHeaderText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class SseRepositoryImpl(
    private val dao: SseLogsDao,
) : SseRepository {

    override suspend fun insert(connection: SseConnection): Long = dao.insertSseLog(connection.toEntity())

    /**
     * url, headers, eventCount and timestamp are not passed, so this call does not change them.
     */
    override suspend fun update(connection: SseConnection) = dao.updateSseLog(
        status = connection.status.name,
        failureMessage = connection.failureMessage,
        closedAt = connection.closedAt,
        lastEventId = connection.lastEventId,
        retryMs = connection.retryMs,
        id = connection.id,
    )

    /**
     * The event is inserted first, then its connection's eventCount goes up by one.
     */
    override suspend fun addEvent(event: SseEvent) {
        dao.insertSseEvent(
            SseEventEntity(
                connectionId = event.connectionId,
                eventType = event.eventType,
                data = event.data,
                eventId = event.eventId,
                retryMs = event.retryMs,
                byteCount = event.byteCount,
                timestamp = event.timestamp,
            ),
        )
        dao.incrementSseEventCount(event.connectionId)
    }

    override suspend fun getById(id: Long): SseConnection? = dao.getSseLogById(id)?.toDomain()

    override fun flowAll(): Flow<List<SseConnection>> = dao.getAllSseLogs().map { rows -> rows.map { it.toDomain() } }

    override suspend fun getPage(query: String, afterId: Long?, limit: Int): List<SseConnection> =
        dao.getSseLogsPage(query, afterId, limit.toLong()).map { it.toDomain() }

    /**
     * Emits the connection's full event list each time the DAO flow emits. The nullable fields
     * pass through as they are, and no enum is parsed here.
     */
    override fun flowEvents(connectionId: Long): Flow<List<SseEvent>> =
        dao.getSseEventsByConnectionId(connectionId).map { rows ->
            rows.map {
                SseEvent(
                    id = it.id,
                    connectionId = it.connectionId,
                    eventType = it.eventType,
                    data = it.data,
                    eventId = it.eventId,
                    retryMs = it.retryMs,
                    byteCount = it.byteCount,
                    timestamp = it.timestamp,
                )
            }
        }

    override suspend fun closeStale() = dao.closeStaleSseLogs()

    /**
     * Open connections are read before the deletes and each is restored under its own id. An Open
     * connection with 40 events comes back Open with eventCount 0 and historyCleared 1.
     */
    override suspend fun clear() {
        // Connecting and Open pass the filter; Closed and Failed are dropped.
        val stillOpen = dao.getAllSseLogs().first().filter { it.status !in ENDED }
        dao.deleteAllSseEvents()
        dao.deleteAllSseLogs()
        // Re-inserted under their own ids, so the host keeps recording into the same rows.
        stillOpen.forEach { dao.insertSseLogWithId(it.copy(eventCount = 0, historyCleared = 1)) }
    }
}

/**
 * Private to this file, so it does not clash with the ENDED set in the socket repository.
 */
private val ENDED = setOf(SseStatus.Closed.name, SseStatus.Failed.name)

private fun SseConnection.toEntity() = SseLogEntity(
    id = id,
    url = url,
    requestHeaders = requestHeaders.toHeaderText(),
    status = status.name,
    failureMessage = failureMessage,
    eventCount = eventCount,
    timestamp = timestamp,
    closedAt = closedAt,
    lastEventId = lastEventId,
    retryMs = retryMs,
    historyCleared = if (historyCleared) 1 else 0,
)

/**
 * SseStatus.valueOf throws on an unknown stored status. Any non-zero historyCleared reads as true.
 */
private fun SseLogEntity.toDomain() = SseConnection(
    id = id,
    url = url,
    requestHeaders = requestHeaders.toHeaderMap(),
    status = SseStatus.valueOf(status),
    failureMessage = failureMessage,
    eventCount = eventCount,
    timestamp = timestamp,
    closedAt = closedAt,
    lastEventId = lastEventId,
    retryMs = retryMs,
    historyCleared = historyCleared != 0L,
)
