/*
 * Domain types for a recorded WebSocket session and its frames. SocketRepositoryImpl maps them to
 * and from Room rows, storing the enums by name.
 */
package dev.galtenex.wiretap.domain.model

/**
 * Stored by name. Closed and Failed count as ended when history is cleared, and the other three
 * states are kept.
 */
enum class SocketStatus { Connecting, Open, Closing, Closed, Failed }

/**
 * historyCleared is true once a clear has wiped this session's earlier frames while it stayed
 * open. messageCount then counts only frames stored since that clear.
 */
data class SocketLog(
    val id: Long = 0,
    val url: String,
    val requestHeaders: Map<String, String> = emptyMap(),
    val status: SocketStatus = SocketStatus.Connecting,
    val closeCode: Int? = null,
    val closeReason: String? = null,
    val failureMessage: String? = null,
    val messageCount: Long = 0,
    val timestamp: Long,
    val closedAt: Long? = null,
    val protocol: String? = null,
    val remoteAddress: String? = null,
    val historyCleared: Boolean = false,
)

enum class MessageDirection { Sent, Received }

enum class MessageContentType { Text, Binary }

/** One WebSocket frame; a binary frame's [content] is its bytes in Base64. */
data class SocketMessage(
    val id: Long = 0,
    val socketId: Long,
    val direction: MessageDirection,
    val contentType: MessageContentType,
    val content: String,
    val byteCount: Long,
    val timestamp: Long,
)
