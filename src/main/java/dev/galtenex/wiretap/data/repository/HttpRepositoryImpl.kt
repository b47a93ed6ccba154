package dev.galtenex.wiretap.data.repository

import dev.galtenex.wiretap.data.db.room.dao.HttpLogsDao
import dev.galtenex.wiretap.data.db.room.entity.HttpLogEntity
import dev.galtenex.wiretap.data.db.room.entity.HttpLogListProjection
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.HttpStatusBucket
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.model.TlsInfo
import dev.galtenex.wiretap.domain.repository.HttpRepository
import dev.galtenex.wiretap.helper.util.toHeaderMap
import dev.galtenex.wiretap.helper.util.toHeaderText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class HttpRepositoryImpl(
    private val dao: HttpLogsDao,
) : HttpRepository {

    /**
     * Only request fields, the source and the timestamp are passed; no response headers, body or
     * TLS data are written here. The id is not passed, and the DAO's returned id is handed back
     * for the later updateResponse call.
     */
    override suspend fun insert(log: HttpLog): Long = dao.insert(
        HttpLogEntity(
            url = log.url,
            method = log.method,
            requestHeaders = log.requestHeaders.toHeaderText(),
            requestBody = log.requestBody,
            responseCode = log.responseCode.toLong(),
            source = log.source.name,
            timestamp = log.timestamp,
        ),
    )

    /**
     * Writes the response onto the row with this id. A null tls leaves all five TLS columns null.
     * The DAO takes the status code as a Long, so the Int is widened.
     */
    override suspend fun updateResponse(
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
    ) = dao.update(
        responseCode = responseCode.toLong(),
        responseHeaders = headers.toHeaderText(),
        responseBody = body,
        durationMs = durationMs,
        source = source.name,
        matchedRuleId = matchedRuleId,
        protocol = protocol,
        remoteAddress = remoteAddress,
        tlsProtocol = tls?.tlsProtocol,
        cipherSuite = tls?.cipherSuite,
        certificateCn = tls?.certificateCn,
        issuerCn = tls?.issuerCn,
        certificateExpiry = tls?.certificateExpiry,
        id = id,
    )

    override suspend fun markCancelledIfInProgress(id: Long) = dao.markCancelledIfInProgress(id)

    override suspend fun closeStale() = dao.closeStaleHttpLogs()

    /**
     * Null when no row has this id.
     */
    override suspend fun getById(id: Long): HttpLog? = dao.getById(id)?.toDomain()

    override fun flowById(id: Long): Flow<HttpLog?> = dao.flowById(id).map { it?.toDomain() }

    override fun flowAll(): Flow<List<HttpLog>> = dao.getAllNetworkLogs().map { rows -> rows.map { it.toDomain() } }

    override fun flowDistinctHosts(): Flow<List<String>> = dao.getDistinctHosts()

    /**
     * Turns the filter sets into 0/1 flags and lists for a single DAO query. A no…Filter flag of 1
     * means that set is empty, and each has… flag says whether that status bucket is selected. For
     * example, statuses {Success, Failed} gives noStatusFilter 0, hasSuccess 1, hasFailed 1 and
     * the other four has flags 0.
     */
    override suspend fun getPage(query: String, filter: HttpLogFilter, afterId: Long?, limit: Int): List<HttpLog> {
        fun flag(on: Boolean) = if (on) 1 else 0
        fun has(bucket: HttpStatusBucket) = flag(bucket in filter.statuses)
        return dao.getPage(
            query = query,
            noStatusFilter = flag(filter.statuses.isEmpty()),
            hasInProgress = has(HttpStatusBucket.InProgress),
            hasSuccess = has(HttpStatusBucket.Success),
            hasRedirect = has(HttpStatusBucket.Redirect),
            hasClientError = has(HttpStatusBucket.ClientError),
            hasServerError = has(HttpStatusBucket.ServerError),
            hasFailed = has(HttpStatusBucket.Failed),
            noMethodFilter = flag(filter.methods.isEmpty()),
            methods = filter.methods.toList(),
            noSourceFilter = flag(filter.sources.isEmpty()),
            sources = filter.sources.map { it.name },
            noDomainFilter = flag(filter.hosts.isEmpty()),
            domains = filter.hosts.toList(),
            afterId = afterId,
            limit = limit.toLong(),
        ).map { it.toDomain() }
    }

    override suspend fun deleteAll() = dao.deleteAll()
}

/**
 * A stored name that matches no ResponseSource falls back to Network instead of throwing; a stored
 * "Proxy" would read back as Network.
 */
private fun String.toSource(): ResponseSource =
    ResponseSource.entries.firstOrNull { it.name == this } ?: ResponseSource.Network

/**
 * Full row with both bodies. responseBodySize is not passed, so HttpLog's default takes the
 * response body's length, or 0 when the body is null.
 */
private fun HttpLogEntity.toDomain() = HttpLog(
    id = id,
    url = url,
    method = method,
    requestHeaders = requestHeaders.toHeaderMap(),
    requestBody = requestBody,
    responseCode = responseCode.toInt(),
    responseHeaders = responseHeaders.toHeaderMap(),
    responseBody = responseBody,
    durationMs = durationMs,
    source = source.toSource(),
    timestamp = timestamp,
    matchedRuleId = matchedRuleId,
    protocol = protocol,
    remoteAddress = remoteAddress,
    tlsProtocol = tlsProtocol,
    cipherSuite = cipherSuite,
    certificateCn = certificateCn,
    issuerCn = issuerCn,
    certificateExpiry = certificateExpiry,
)

/**
 * List row with no bodies. requestBody and responseBody stay null, and responseBodySize comes from
 * the projection instead.
 */
private fun HttpLogListProjection.toDomain() = HttpLog(
    id = id,
    url = url,
    method = method,
    requestHeaders = requestHeaders.toHeaderMap(),
    responseCode = responseCode.toInt(),
    responseHeaders = responseHeaders.toHeaderMap(),
    responseBodySize = responseBodySize,
    durationMs = durationMs,
    source = source.toSource(),
    timestamp = timestamp,
    matchedRuleId = matchedRuleId,
    protocol = protocol,
    remoteAddress = remoteAddress,
    tlsProtocol = tlsProtocol,
    cipherSuite = cipherSuite,
    certificateCn = certificateCn,
    issuerCn = issuerCn,
    certificateExpiry = certificateExpiry,
)
