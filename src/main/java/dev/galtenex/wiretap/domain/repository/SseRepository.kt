package dev.galtenex.wiretap.domain.repository

import dev.galtenex.wiretap.domain.model.SseConnection
import dev.galtenex.wiretap.domain.model.SseEvent
import kotlinx.coroutines.flow.Flow

interface SseRepository {
    suspend fun insert(connection: SseConnection): Long

    /** Writes the status, failure, closed time, last event id and retry of [connection]. */
    suspend fun update(connection: SseConnection)

    /** Stores [event] and counts it on its connection. */
    suspend fun addEvent(event: SseEvent)

    suspend fun getById(id: Long): SseConnection?

    fun flowAll(): Flow<List<SseConnection>>

    suspend fun getPage(query: String, afterId: Long?, limit: Int): List<SseConnection>

    fun flowEvents(connectionId: Long): Flow<List<SseEvent>>

    suspend fun closeStale()

    /** Same as [SocketRepository.clear], for SSE connections and their events. */
    suspend fun clear()
}
