/*
 * Declares the socket log operations over SocketLogEntity rows and their SocketMessageEntity
 * messages. insertSocketLog returns a Long while insertSocketLogWithId returns nothing; messages
 * are inserted one at a time and observed per socket id as a Flow, beside bulk deletes for logs
 * and messages.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.Dao
import dev.galtenex.wiretap.data.db.room.entity.SocketLogEntity
import dev.galtenex.wiretap.data.db.room.entity.SocketMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SocketLogsDao {
    suspend fun insertSocketLog(entity: SocketLogEntity): Long

    suspend fun insertSocketLogWithId(entity: SocketLogEntity)

    suspend fun insertSocketMessage(entity: SocketMessageEntity)

    suspend fun getSocketLogById(id: Long): SocketLogEntity?

    fun getAllSocketLogs(): Flow<List<SocketLogEntity>>

    /**
     * A one-shot page read that takes a query string, a nullable afterId and a limit, and returns
     * a list instead of a Flow.
     */
    suspend fun getSocketLogsPage(query: String, afterId: Long?, limit: Long): List<SocketLogEntity>

    fun getSocketMessagesBySocketId(socketId: Long): Flow<List<SocketMessageEntity>>

    /**
     * The id of the row comes last, after seven other arguments.
     */
    suspend fun updateSocketLog(
        status: String,
        closeCode: Long?,
        closeReason: String?,
        failureMessage: String?,
        closedAt: Long?,
        protocol: String?,
        remoteAddress: String?,
        id: Long,
    )

    suspend fun deleteAllSocketLogs()

    suspend fun deleteClosedSocketLogs()

    suspend fun closeStaleSocketLogs()

    suspend fun incrementSocketMessageCount(id: Long)

    suspend fun deleteClosedSocketMessages()

    suspend fun deleteAllSocketMessages()
}
