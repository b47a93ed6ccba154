/*
 * Room row for one server-sent event, linked to its SseLogEntity by connection_id. event_type,
 * event_id and retry_ms stay null when the SseEvent has none.
 */
package dev.galtenex.wiretap.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a connection row also deletes its events through CASCADE. connection_id is indexed for
 * that key and for reads by connection.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = SseLogEntity::class,
            parentColumns = ["id"],
            childColumns = ["connection_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("connection_id")],
)
data class SseEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "connection_id") val connectionId: Long,
    @ColumnInfo(name = "event_type") val eventType: String? = null,
    val data: String,
    @ColumnInfo(name = "event_id") val eventId: String? = null,
    @ColumnInfo(name = "retry_ms") val retryMs: Long? = null,
    @ColumnInfo(name = "byte_count") val byteCount: Long,
    val timestamp: Long,
)
