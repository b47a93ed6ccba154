/*
 * Declares the HTTP log operations: suspend calls that insert, read, update and delete
 * HttpLogEntity rows, and Flows for the log list, for one log by id and for the distinct hosts.
 * The list and page reads return HttpLogListProjection instead of full entities, while getById and
 * flowById return the whole HttpLogEntity or null.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.Dao
import dev.galtenex.wiretap.data.db.room.entity.HttpLogEntity
import dev.galtenex.wiretap.data.db.room.entity.HttpLogListProjection
import kotlinx.coroutines.flow.Flow

@Dao
interface HttpLogsDao {
    suspend fun insert(entity: HttpLogEntity): Long

    fun getAllNetworkLogs(): Flow<List<HttpLogListProjection>>

    suspend fun getById(id: Long): HttpLogEntity?

    fun flowById(id: Long): Flow<HttpLogEntity?>

    fun getDistinctHosts(): Flow<List<String>>

    /**
     * Filters arrive as separate arguments: an Int for each status group, and a list beside the
     * Int named for methods, sources and domains. The page position comes last, as a nullable
     * afterId and a limit.
     */
    suspend fun getPage(
        query: String,
        noStatusFilter: Int,
        hasInProgress: Int,
        hasSuccess: Int,
        hasRedirect: Int,
        hasClientError: Int,
        hasServerError: Int,
        hasFailed: Int,
        noMethodFilter: Int,
        methods: List<String>,
        noSourceFilter: Int,
        sources: List<String>,
        noDomainFilter: Int,
        domains: List<String>,
        afterId: Long?,
        limit: Long,
    ): List<HttpLogListProjection>

    /**
     * The id of the row comes last, after thirteen other fields.
     */
    suspend fun update(
        responseCode: Long,
        responseHeaders: String,
        responseBody: String?,
        durationMs: Long,
        source: String,
        matchedRuleId: Long?,
        protocol: String?,
        remoteAddress: String?,
        tlsProtocol: String?,
        cipherSuite: String?,
        certificateCn: String?,
        issuerCn: String?,
        certificateExpiry: String?,
        id: Long,
    )

    suspend fun deleteAll()

    suspend fun deleteById(id: Long)

    suspend fun deleteOlderThan(timestamp: Long)

    suspend fun closeStaleHttpLogs()

    suspend fun markCancelledIfInProgress(id: Long)
}
