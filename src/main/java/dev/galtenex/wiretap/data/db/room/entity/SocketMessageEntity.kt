/*
 * Room row for one WebSocket frame, tied to its SocketLogEntity through socket_id. direction and
 * content_type hold MessageDirection and MessageContentType names.
 */
package dev.galtenex.wiretap.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE removes a session's frames together with its log row. The socket_id index serves that
 * foreign key and reads by session.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = SocketLogEntity::class,
            parentColumns = ["id"],
            childColumns = ["socket_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("socket_id")],
)
data class SocketMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "socket_id") val socketId: Long,
    val direction: String,
    @ColumnInfo(name = "content_type") val contentType: String,
    val content: String,
    @ColumnInfo(name = "byte_count") val byteCount: Long,
    val timestamp: Long,
)
