package dev.galtenex.wiretap.domain.model

/**
 * One captured HTTP exchange. [responseCode] is the HTTP status, or one of [IN_PROGRESS],
 * [CANCELLED] and [FAILED]. In list rows [responseBody] is not loaded; [responseBodySize] is.
 */
data class HttpLog(
    val id: Long = 0,
    val url: String,
    val method: String,
    val requestHeaders: Map<String, String> = emptyMap(),
    val requestBody: String? = null,
    val responseCode: Int = IN_PROGRESS,
    val responseHeaders: Map<String, String> = emptyMap(),
    val responseBody: String? = null,
    val responseBodySize: Long = responseBody?.length?.toLong() ?: 0,
    val durationMs: Long = 0,
    val source: ResponseSource = ResponseSource.Network,
    val timestamp: Long,
    val matchedRuleId: Long? = null,
    val protocol: String? = null,
    val remoteAddress: String? = null,
    val tlsProtocol: String? = null,
    val cipherSuite: String? = null,
    val certificateCn: String? = null,
    val issuerCn: String? = null,
    val certificateExpiry: String? = null,
) {
    val isInProgress: Boolean get() = responseCode == IN_PROGRESS
    val isFailed: Boolean get() = responseCode == CANCELLED || responseCode == FAILED

    companion object {
        const val IN_PROGRESS = -2
        const val CANCELLED = -1
        const val FAILED = 0
    }
}

/** Where a response came from: the network, a mock rule, or the network delayed by a rule. */
enum class ResponseSource { Network, Mock, Throttle }

/** The TLS details of a finished exchange, as the host's client reports them. */
data class TlsInfo(
    val tlsProtocol: String? = null,
    val cipherSuite: String? = null,
    val certificateCn: String? = null,
    val issuerCn: String? = null,
    val certificateExpiry: String? = null,
)

/** Status buckets of the HTTP list filter. */
enum class HttpStatusBucket { InProgress, Success, Redirect, ClientError, ServerError, Failed }

/** Filters of the HTTP list; an empty set leaves that filter off. */
data class HttpLogFilter(
    val statuses: Set<HttpStatusBucket> = emptySet(),
    val methods: Set<String> = emptySet(),
    val sources: Set<ResponseSource> = emptySet(),
    val hosts: Set<String> = emptySet(),
) {
    val isEmpty: Boolean get() = statuses.isEmpty() && methods.isEmpty() && sources.isEmpty() && hosts.isEmpty()
}
