package dev.galtenex.wiretap.domain.repository

import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.model.TlsInfo
import kotlinx.coroutines.flow.Flow

interface HttpRepository {
    /** Stores the request side of [log] and returns its new id. */
    suspend fun insert(log: HttpLog): Long

    /** Writes the response side of the exchange [id]. */
    suspend fun updateResponse(
        id: Long,
        responseCode: Int,
        headers: Map<String, String>,
        body: String?,
        durationMs: Long,
        source: ResponseSource,
        matchedRuleId: Long?,
        protocol: String?,
        remoteAddress: String?,
        tls: TlsInfo?,
    )

    suspend fun markCancelledIfInProgress(id: Long)

    suspend fun closeStale()

    suspend fun getById(id: Long): HttpLog?

    fun flowById(id: Long): Flow<HttpLog?>

    /** Every log without its bodies, newest first. */
    fun flowAll(): Flow<List<HttpLog>>

    fun flowDistinctHosts(): Flow<List<String>>

    /** One page of list rows, newest first, below [afterId] when it is set. */
    suspend fun getPage(query: String, filter: HttpLogFilter, afterId: Long?, limit: Int): List<HttpLog>

    suspend fun deleteAll()
}
