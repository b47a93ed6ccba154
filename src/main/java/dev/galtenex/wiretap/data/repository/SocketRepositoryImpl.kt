/*
 * Persists WebSocket sessions and their frames through SocketLogsDao. insert stores a session and
 * returns its id. update rewrites status, close and connection details by id. addMessage stores a
 * frame and then raises the session's message count. Reads map rows back with enum valueOf calls,
 * so stored names must match the current enum names. clear empties both tables but puts back the
 * sessions that have not ended.
 */
package dev.galtenex.wiretap.data.repository

import dev.galtenex.wiretap.data.db.room.dao.SocketLogsDao
import dev.galtenex.wiretap.data.db.room.entity.SocketLogEntity
import dev.galtenex.wiretap.data.db.room.entity.SocketMessageEntity
import dev.galtenex.wiretap.domain.model.MessageContentType
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.domain.model.SocketLog
import dev.galtenex.wiretap.domain.model.SocketMessage
import dev.galtenex.wiretap.domain.model.SocketStatus
import dev.galtenex.wiretap.domain.repository.SocketRepository
import dev.galtenex.wiretap.helper.util.toHeaderMap
import dev.galtenex.wiretap.helper.util.toHeaderText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class SocketRepositoryImpl(
    private val dao: SocketLogsDao,
) : SocketRepository {

    override suspend fun insert(log: SocketLog): Long = dao.insertSocketLog(log.toEntity())

    /**
     * Only status, close code and reason, failure message, closedAt, protocol and remote address
     * are passed. url, headers, messageCount and timestamp are not written by this call.
     */
    override suspend fun update(log: SocketLog) = dao.updateSocketLog(
        status = log.status.name,
        closeCode = log.closeCode?.toLong(),
        closeReason = log.closeReason,
        failureMessage = log.failureMessage,
        closedAt = log.closedAt,
        protocol = log.protocol,
        remoteAddress = log.remoteAddress,
        id = log.id,
    )

    /**
     * The frame is inserted first, then the session's messageCount is raised by one for each call.
     */
    override suspend fun addMessage(message: SocketMessage) {
        dao.insertSocketMessage(
            SocketMessageEntity(
                socketId = message.socketId,
                direction = message.direction.name,
                contentType = message.contentType.name,
                content = message.content,
                byteCount = message.byteCount,
                timestamp = message.timestamp,
            ),
        )
        dao.incrementSocketMessageCount(message.socketId)
    }

    override suspend fun getById(id: Long): SocketLog? = dao.getSocketLogById(id)?.toDomain()

    override fun flowAll(): Flow<List<SocketLog>> = dao.getAllSocketLogs().map { rows -> rows.map { it.toDomain() } }

    /**
     * query, afterId and limit go straight to the DAO; limit is widened to Long.
     */
    override suspend fun getPage(query: String, afterId: Long?, limit: Int): List<SocketLog> =
        dao.getSocketLogsPage(query, afterId, limit.toLong()).map { it.toDomain() }

    /**
     * Emits the session's full frame list each time the DAO flow emits. direction and contentType
     * come back through valueOf, which throws on an unknown name.
     */
    override fun flowMessages(socketId: Long): Flow<List<SocketMessage>> =
        dao.getSocketMessagesBySocketId(socketId).map { rows ->
            rows.map {
                SocketMessage(
                    id = it.id,
                    socketId = it.socketId,
                    direction = MessageDirection.valueOf(it.direction),
                    contentType = MessageContentType.valueOf(it.contentType),
                    content = it.content,
                    byteCount = it.byteCount,
                    timestamp = it.timestamp,
                )
            }
        }

    override suspend fun closeStale() = dao.closeStaleSocketLogs()

    /**
     * Snapshots the unfinished sessions before any delete, so they can be restored once the tables
     * are empty.
     */
    override suspend fun clear() {
        // first() takes a single emission as the current state. Sessions in Connecting, Open or
        // Closing pass the filter.
        val stillOpen = dao.getAllSocketLogs().first().filter { it.status !in ENDED }
        // All frames are removed, including those of sessions about to be re-inserted, so a kept
        // session starts with an empty history. That is why it comes back with messageCount 0 and
        // historyCleared 1.
        dao.deleteAllSocketMessages()
        dao.deleteAllSocketLogs()
        // Re-inserted under their own ids, so the host keeps recording into the same rows.
        stillOpen.forEach { dao.insertSocketLogWithId(it.copy(messageCount = 0, historyCleared = 1)) }
    }
}

/**
 * Statuses that mean a session has ended. clear keeps every session whose status is outside this
 * set.
 */
private val ENDED = setOf(SocketStatus.Closed.name, SocketStatus.Failed.name)

/**
 * Copies the id as given, and historyCleared becomes 1 or 0.
 */
private fun SocketLog.toEntity() = SocketLogEntity(
    id = id,
    url = url,
    requestHeaders = requestHeaders.toHeaderText(),
    status = status.name,
    closeCode = closeCode?.toLong(),
    closeReason = closeReason,
    failureMessage = failureMessage,
    messageCount = messageCount,
    timestamp = timestamp,
    closedAt = closedAt,
    protocol = protocol,
    remoteAddress = remoteAddress,
    historyCleared = if (historyCleared) 1 else 0,
)

/**
 * SocketStatus.valueOf throws if the stored status is not a current enum name. Any non-zero
 * historyCleared reads as true.
 */
private fun SocketLogEntity.toDomain() = SocketLog(
    id = id,
    url = url,
    requestHeaders = requestHeaders.toHeaderMap(),
    status = SocketStatus.valueOf(status),
    closeCode = closeCode?.toInt(),
    closeReason = closeReason,
    failureMessage = failureMessage,
    messageCount = messageCount,
    timestamp = timestamp,
    closedAt = closedAt,
    protocol = protocol,
    remoteAddress = remoteAddress,
    historyCleared = historyCleared != 0L,
)
