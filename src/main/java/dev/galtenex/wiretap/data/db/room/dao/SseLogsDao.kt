/*
 * Declares the SSE log operations and follows the socket log DAO in shape: SseLogEntity rows with
 * their SseEventEntity events, two insert forms for logs, a one-shot page read by query, afterId
 * and limit, a Flow of events per connection id, and bulk deletes. updateSseLog takes the id last,
 * after five other arguments.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.Dao
import dev.galtenex.wiretap.data.db.room.entity.SseEventEntity
import dev.galtenex.wiretap.data.db.room.entity.SseLogEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SseLogsDao {
    suspend fun insertSseLog(entity: SseLogEntity): Long

    suspend fun insertSseLogWithId(entity: SseLogEntity)

    suspend fun insertSseEvent(entity: SseEventEntity)

    suspend fun getSseLogById(id: Long): SseLogEntity?

    fun getAllSseLogs(): Flow<List<SseLogEntity>>

    suspend fun getSseLogsPage(query: String, afterId: Long?, limit: Long): List<SseLogEntity>

    fun getSseEventsByConnectionId(connectionId: Long): Flow<List<SseEventEntity>>

    suspend fun updateSseLog(
        status: String,
        failureMessage: String?,
        closedAt: Long?,
        lastEventId: String?,
        retryMs: Long?,
        id: Long,
    )

    suspend fun deleteAllSseLogs()

    suspend fun deleteClosedSseLogs()

    suspend fun closeStaleSseLogs()

    suspend fun incrementSseEventCount(id: Long)

    suspend fun deleteClosedSseEvents()

    suspend fun deleteAllSseEvents()
}
