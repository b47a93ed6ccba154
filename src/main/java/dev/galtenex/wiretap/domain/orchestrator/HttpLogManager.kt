/*
 * Lets the console read HTTP captures and lets a host's HTTP client integration record them. The
 * implementation sends every read through the base class's read or readFlow and every write
 * through record, so both wait until the stale captures of an earlier run are closed. A failed
 * write is logged instead of thrown. The id returned when a request starts is the key that the
 * response, failure and cancel calls use to update the same stored exchange.
 */
package dev.galtenex.wiretap.domain.orchestrator

import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.model.TlsInfo
import dev.galtenex.wiretap.domain.repository.HttpRepository
import dev.galtenex.wiretap.helper.launcher.WiretapNotificationHook
import dev.galtenex.wiretap.helper.logger.WiretapLogger
import kotlinx.coroutines.flow.Flow

/**
 * What the console reads of HTTP captures, and what a host's HTTP client integration calls to
 * record them: [onRequestStarted] first, then one of [onResponseCompleted], [onRequestFailed] or
 * [markCancelledIfInProgress].
 */
interface HttpLogManager {
    fun flowHttpLogs(): Flow<List<HttpLog>>

    fun flowHttpLogById(id: Long): Flow<HttpLog?>

    suspend fun getHttpLogById(id: Long): HttpLog?

    fun flowDistinctHosts(): Flow<List<String>>

    suspend fun getHttpLogsPage(query: String, filter: HttpLogFilter, afterId: Long?, limit: Int): List<HttpLog>

    suspend fun clearLogs()

    /** Stores the request as in progress and returns its id (0 when it could not be stored). */
    suspend fun onRequestStarted(
        url: String,
        method: String,
        headers: Map<String, String> = emptyMap(),
        body: String? = null,
    ): Long

    suspend fun onResponseCompleted(
        id: Long,
        responseCode: Int,
        headers: Map<String, String> = emptyMap(),
        body: String? = null,
        durationMs: Long,
        source: ResponseSource = ResponseSource.Network,
        matchedRuleId: Long? = null,
        protocol: String? = null,
        remoteAddress: String? = null,
        tls: TlsInfo? = null,
    )

    /** Marks the exchange failed; [error] is kept as its response body. */
    suspend fun onRequestFailed(id: Long, durationMs: Long, error: String?)

    /** Marks the exchange cancelled unless a response or failure was recorded already. */
    suspend fun markCancelledIfInProgress(id: Long)
}

/**
 * The repository's closeStale is passed to the base class as a bound reference, which starts
 * running it when the instance is created.
 */
class HttpLogManagerImpl(
    private val repository: HttpRepository,
    logger: WiretapLogger,
    private val notificationHook: WiretapNotificationHook,
) : CaptureRecorder(logger, repository::closeStale), HttpLogManager {

    /**
     * readFlow returns a cold flow, so the wait for start-up and the call to repository.flowAll
     * happen only when a collector subscribes, not when this method is called.
     */
    override fun flowHttpLogs() = readFlow { repository.flowAll() }

    override fun flowHttpLogById(id: Long) = readFlow { repository.flowById(id) }

    override suspend fun getHttpLogById(id: Long) = read { repository.getById(id) }

    override fun flowDistinctHosts() = readFlow { repository.flowDistinctHosts() }

    override suspend fun getHttpLogsPage(query: String, filter: HttpLogFilter, afterId: Long?, limit: Int) =
        read { repository.getPage(query, filter, afterId, limit) }

    /**
     * If the delete throws, record logs the error and returns null, which is dropped here, so the
     * caller is never told that the clear failed.
     */
    override suspend fun clearLogs() {
        record("Cleared HTTP logs") { repository.deleteAll() }
    }

    /**
     * record yields null when the block throws, and the Elvis turns that into 0L, the "could not
     * be stored" value; later calls made with that id still go through record, so anything they
     * throw is logged, not raised.
     */
    override suspend fun onRequestStarted(url: String, method: String, headers: Map<String, String>, body: String?): Long =
        record("HTTP $method $url started") {
            // The timestamp is taken before the insert; the response fields are left to HttpLog's
            // defaults until a completion call writes them.
            val log = HttpLog(
                url = url,
                method = method,
                requestHeaders = headers,
                requestBody = body,
                timestamp = System.currentTimeMillis(),
            )
            // The hook runs only after insert returned an id; because it is inside record, a hook
            // that throws makes this call return 0 even though the row was already stored.
            repository.insert(log).also { notificationHook.onNewCapture("HTTP", "$method $url") }
        } ?: 0L

    override suspend fun onResponseCompleted(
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
    ) {
        // The debug line is written only after updateResponse returns, so a failing update logs
        // just the "failed" variant of this text.
        record("HTTP #$id completed with $responseCode") {
            repository.updateResponse(id, responseCode, headers, body, durationMs, source, matchedRuleId, protocol, remoteAddress, tls)
        }
    }

    override suspend fun onRequestFailed(id: Long, durationMs: Long, error: String?) {
        record("HTTP #$id failed: $error") {
            // A failure is stored through the same response update: the code is HttpLog.FAILED,
            // the error text takes the body's place, the headers are empty, the source is Network,
            // and the rule, protocol, address and TLS are null.
            repository.updateResponse(id, HttpLog.FAILED, emptyMap(), error, durationMs, ResponseSource.Network, null, null, null, null)
        }
    }

    /**
     * Whether the exchange is still in progress is checked inside the repository, not here.
     */
    override suspend fun markCancelledIfInProgress(id: Long) {
        record("HTTP #$id cancelled") { repository.markCancelledIfInProgress(id) }
    }
}
