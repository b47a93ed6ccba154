/*
 * Maps one captured HTTP exchange to a Room table with four single-column indexes, on timestamp,
 * response_code, method and source, for filtering or ordering by those columns. Columns renamed in
 * ColumnInfo use snake_case in SQL while the properties stay camelCase, so raw queries must use
 * the SQL names.
 */
package dev.galtenex.wiretap.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One captured HTTP exchange. response_code -2 means in progress, -1 cancelled and 0 failed.
 * Headers are stored as "Name: value" lines.
 */
@Entity(
    indices = [
        Index(value = ["timestamp"], name = "idx_http_log_timestamp"),
        Index(value = ["response_code"], name = "idx_http_log_response_code"),
        Index(value = ["method"], name = "idx_http_log_method"),
        Index(value = ["source"], name = "idx_http_log_source"),
    ],
)
/**
 * An id of 0 lets SQLite assign a new id, since autoGenerate inserts turn 0 into NULL. The
 * defaultValue entries give the SQL columns the same defaults as the Kotlin parameters, so rows
 * written by raw SQL get empty headers and source Network; duration_ms has only a Kotlin default.
 */
data class HttpLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String,
    val method: String,
    @ColumnInfo(name = "request_headers", defaultValue = "") val requestHeaders: String = "",
    @ColumnInfo(name = "request_body") val requestBody: String? = null,
    @ColumnInfo(name = "response_code") val responseCode: Long,
    @ColumnInfo(name = "response_headers", defaultValue = "") val responseHeaders: String = "",
    @ColumnInfo(name = "response_body") val responseBody: String? = null,
    @ColumnInfo(name = "duration_ms") val durationMs: Long = 0,
    @ColumnInfo(defaultValue = "Network") val source: String = "Network",
    val timestamp: Long,
    @ColumnInfo(name = "matched_rule_id") val matchedRuleId: Long? = null,
    val protocol: String? = null,
    @ColumnInfo(name = "remote_address") val remoteAddress: String? = null,
    @ColumnInfo(name = "tls_protocol") val tlsProtocol: String? = null,
    @ColumnInfo(name = "cipher_suite") val cipherSuite: String? = null,
    @ColumnInfo(name = "certificate_cn") val certificateCn: String? = null,
    @ColumnInfo(name = "issuer_cn") val issuerCn: String? = null,
    @ColumnInfo(name = "certificate_expiry") val certificateExpiry: String? = null,
)
