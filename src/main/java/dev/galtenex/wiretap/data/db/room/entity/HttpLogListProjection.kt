package dev.galtenex.wiretap.data.db.room.entity

/**
 * A list row of HttpLogEntity: the bodies are left out, the response body only counted.
 */
data class HttpLogListProjection(
    val id: Long,
    val url: String,
    val method: String,
    val requestHeaders: String,
    val responseCode: Long,
    val responseHeaders: String,
    val responseBodySize: Long,
    val durationMs: Long,
    val source: String,
    val timestamp: Long,
    val matchedRuleId: Long?,
    val protocol: String?,
    val remoteAddress: String?,
    val tlsProtocol: String?,
    val cipherSuite: String?,
    val certificateCn: String?,
    val issuerCn: String?,
    val certificateExpiry: String?,
)
