/*
 * Room row for one server-sent-events connection. It is inserted at connect and later updated with
 * status, failure, close time, last event id and retry interval, and event_count rises by one per
 * stored event. status holds an SseStatus name, and history_cleared is stored as 0 or 1.
 */
package dev.galtenex.wiretap.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexes on timestamp and status help lookups and sorting on those columns.
 */
@Entity(
    indices = [
        Index(value = ["timestamp"], name = "idx_sse_log_timestamp"),
        Index(value = ["status"], name = "idx_sse_log_status"),
    ],
)
data class SseLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String,
    @ColumnInfo(name = "request_headers", defaultValue = "") val requestHeaders: String = "",
    @ColumnInfo(defaultValue = "Connecting") val status: String = "Connecting",
    @ColumnInfo(name = "failure_message") val failureMessage: String? = null,
    @ColumnInfo(name = "event_count", defaultValue = "0") val eventCount: Long = 0,
    val timestamp: Long,
    @ColumnInfo(name = "closed_at") val closedAt: Long? = null,
    @ColumnInfo(name = "last_event_id") val lastEventId: String? = null,
    @ColumnInfo(name = "retry_ms") val retryMs: Long? = null,
    @ColumnInfo(name = "history_cleared", defaultValue = "0") val historyCleared: Long = 0,
)
