package dev.galtenex.wiretap.domain.repository

import dev.galtenex.wiretap.domain.model.SocketLog
import dev.galtenex.wiretap.domain.model.SocketMessage
import kotlinx.coroutines.flow.Flow

interface SocketRepository {
    suspend fun insert(log: SocketLog): Long

    /** Writes the status, close and failure fields, protocol and address of [log]. */
    suspend fun update(log: SocketLog)

    suspend fun addMessage(message: SocketMessage)

    suspend fun getById(id: Long): SocketLog?

    fun flowAll(): Flow<List<SocketLog>>

    suspend fun getPage(query: String, afterId: Long?, limit: Int): List<SocketLog>

    fun flowMessages(socketId: Long): Flow<List<SocketMessage>>

    suspend fun closeStale()

    /**
     * Deletes closed and failed connections with their messages; a connection still open stays,
     * without its earlier messages, marked as history cleared.
     */
    suspend fun clear()
}
