/*
 * Room row for one recorded WebSocket session. The repository inserts it when a socket starts and
 * later rewrites its status, close and connection details. It calls incrementSocketMessageCount
 * after each stored frame. status holds a SocketStatus name, and history_cleared holds 0 or 1,
 * which is read back as a Boolean.
 */
package dev.galtenex.wiretap.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Named indexes on timestamp and status speed lookups and sorting on those two columns.
 */
@Entity(
    indices = [
        Index(value = ["timestamp"], name = "idx_socket_log_timestamp"),
        Index(value = ["status"], name = "idx_socket_log_status"),
    ],
)
data class SocketLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String,
    @ColumnInfo(name = "request_headers", defaultValue = "") val requestHeaders: String = "",
    @ColumnInfo(defaultValue = "Connecting") val status: String = "Connecting",
    @ColumnInfo(name = "close_code") val closeCode: Long? = null,
    @ColumnInfo(name = "close_reason") val closeReason: String? = null,
    @ColumnInfo(name = "failure_message") val failureMessage: String? = null,
    @ColumnInfo(name = "message_count", defaultValue = "0") val messageCount: Long = 0,
    val timestamp: Long,
    @ColumnInfo(name = "closed_at") val closedAt: Long? = null,
    val protocol: String? = null,
    @ColumnInfo(name = "remote_address") val remoteAddress: String? = null,
    @ColumnInfo(name = "history_cleared", defaultValue = "0") val historyCleared: Long = 0,
)
