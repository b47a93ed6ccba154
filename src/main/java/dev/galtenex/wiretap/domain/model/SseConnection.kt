/*
 * Domain types for a server-sent-events connection and its events, mapped to Room rows by
 * SseRepositoryImpl.
 */
package dev.galtenex.wiretap.domain.model

/**
 * Stored by name. Closed and Failed count as ended when history is cleared.
 */
enum class SseStatus { Connecting, Open, Closed, Failed }

/**
 * historyCleared marks a connection kept across a clear, and its eventCount restarted at 0 at that
 * point.
 */
data class SseConnection(
    val id: Long = 0,
    val url: String,
    val requestHeaders: Map<String, String> = emptyMap(),
    val status: SseStatus = SseStatus.Connecting,
    val failureMessage: String? = null,
    val eventCount: Long = 0,
    val timestamp: Long,
    val closedAt: Long? = null,
    val lastEventId: String? = null,
    val retryMs: Long? = null,
    val historyCleared: Boolean = false,
)

/** One server-sent event; [eventType] is null for an untyped ("message") event. */
data class SseEvent(
    val id: Long = 0,
    val connectionId: Long,
    val eventType: String? = null,
    val data: String,
    val eventId: String? = null,
    val retryMs: Long? = null,
    val byteCount: Long,
    val timestamp: Long,
)
