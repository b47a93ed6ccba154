/*
 * Stores and reads captured HTTP exchange records in one SQLite table through Room, implementing
 * the HttpLogsDao contract. Each method builds its SQL and prepares a statement on a connection.
 * One-shot calls get that connection from performSuspending, and observable queries get it from
 * createFlow, which re-runs the block whenever HttpLogEntity changes. The method then binds
 * arguments by 1-based position, steps through rows and closes the statement in a finally block.
 * Full rows map to HttpLogEntity, while list queries return HttpLogListProjection, which carries
 * the response body's length instead of its text. The status filters treat response_code -2 as in
 * progress, and -1 and 0 as failed. Only insert sets url, method, request data and timestamp;
 * update later rewrites just the response-side columns.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import dev.galtenex.wiretap.data.db.room.entity.HttpLogEntity
import dev.galtenex.wiretap.data.db.room.entity.HttpLogListProjection

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Holds one RoomDatabase and one insert adapter built at construction; every method runs against
 * that database, so all reads and writes share its change tracking and flows observe each other's
 * writes.
 */
@Suppress("ktlint:standard:max-line-length", "ktlint:standard:no-multi-spaces")
class HttpLogsDao_Impl(
  __db: RoomDatabase,
) : HttpLogsDao {
  /**
   * Database used by every method; createFlow also watches it to learn when HttpLogEntity changes
   * so that observable queries re-run.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call; it owns the INSERT text and the mapping
   * from entity fields to its 19 placeholders.
   */
  private val __insertAdapterOfHttpLogEntity: EntityInsertAdapter<HttpLogEntity>

  init {
    this.__db = __db
    // createQuery and bind must stay in step: placeholder n receives the n-th column of the column
    // list, so adding or reordering a column means editing both places the same way.
    this.__insertAdapterOfHttpLogEntity = object : EntityInsertAdapter<HttpLogEntity>() {
      // OR ABORT makes a constraint conflict, such as an id already present, fail the statement
      // with an exception instead of replacing the row. nullif(?, 0) turns an id of 0 into NULL;
      // for an INTEGER PRIMARY KEY column SQLite then assigns a new rowid, so passing 0 asks for a
      // fresh id while a non-zero id is stored as given.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `HttpLogEntity` (`id`,`url`,`method`,`request_headers`,`request_body`,`response_code`,`response_headers`,`response_body`,`duration_ms`,`source`,`timestamp`,`matched_rule_id`,`protocol`,`remote_address`,`tls_protocol`,`cipher_suite`,`certificate_cn`,`issuer_cn`,`certificate_expiry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds in placeholder order 1 to 19. Non-nullable fields go straight to bindLong or
      // bindText; each nullable field is read once into a local and bound as SQL NULL when absent,
      // so a missing body or TLS detail is stored as NULL, not as text.
      protected override fun bind(statement: SQLiteStatement, entity: HttpLogEntity) {
        // The id is bound even when it is 0; the nullif in the SQL, not this code, decides whether
        // the database chooses the id.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindText(3, entity.method)
        statement.bindText(4, entity.requestHeaders)
        // A request without a body keeps request_body NULL, which getById and flowById read back
        // as null after their isNull check.
        val _tmpRequestBody: String? = entity.requestBody
        if (_tmpRequestBody == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpRequestBody)
        }
        // The code is stored exactly as given, including the negative values that getPage's status
        // buckets and the two marker-rewriting methods at the end of the class look for.
        statement.bindLong(6, entity.responseCode)
        statement.bindText(7, entity.responseHeaders)
        // A NULL response_body later reads as size 0 in the list queries, because of the COALESCE
        // there.
        val _tmpResponseBody: String? = entity.responseBody
        if (_tmpResponseBody == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpResponseBody)
        }
        statement.bindLong(9, entity.durationMs)
        statement.bindText(10, entity.source)
        statement.bindLong(11, entity.timestamp)
        // With no matching rule the column stays NULL, which keeps "no rule" distinct from any
        // real rule id when read back.
        val _tmpMatchedRuleId: Long? = entity.matchedRuleId
        if (_tmpMatchedRuleId == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpMatchedRuleId)
        }
        // The seven columns from protocol to certificate_expiry are each optional text bound the
        // same way; update later rewrites all seven.
        val _tmpProtocol: String? = entity.protocol
        if (_tmpProtocol == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpProtocol)
        }
        val _tmpRemoteAddress: String? = entity.remoteAddress
        if (_tmpRemoteAddress == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpRemoteAddress)
        }
        val _tmpTlsProtocol: String? = entity.tlsProtocol
        if (_tmpTlsProtocol == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTlsProtocol)
        }
        val _tmpCipherSuite: String? = entity.cipherSuite
        if (_tmpCipherSuite == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpCipherSuite)
        }
        val _tmpCertificateCn: String? = entity.certificateCn
        if (_tmpCertificateCn == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpCertificateCn)
        }
        val _tmpIssuerCn: String? = entity.issuerCn
        if (_tmpIssuerCn == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpIssuerCn)
        }
        val _tmpCertificateExpiry: String? = entity.certificateExpiry
        if (_tmpCertificateExpiry == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpCertificateExpiry)
        }
      }
    }
  }

  /**
   * Runs as a write (read-only flag false) inside a transaction and suspends the caller until it
   * finishes. insertAndReturnId gives the rowid of the new row, which for an INTEGER PRIMARY KEY
   * id equals that id. When 0 was passed, this is the id the database chose, which update,
   * flowById, deleteById and markCancelledIfInProgress need to address the row. A constraint
   * failure propagates as an exception and no id is returned.
   */
  public override suspend fun insert(entity: HttpLogEntity): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfHttpLogEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Emits the complete list sorted by timestamp, newest first, with no paging, so every row is
   * read again on each emission. Bodies are not selected. response_body_size is
   * COALESCE(LENGTH(response_body), 0): 0 for a NULL body, otherwise SQLite's LENGTH of the stored
   * text, which counts characters rather than bytes.
   */
  public override fun getAllNetworkLogs(): Flow<List<HttpLogListProjection>> {
    val _sql: String = """
        |
        |        SELECT id, url, method, request_headers, response_code, response_headers,
        |            COALESCE(LENGTH(response_body), 0) AS response_body_size,
        |            duration_ms, source, timestamp, matched_rule_id, protocol, remote_address,
        |            tls_protocol, cipher_suite, certificate_cn, issuer_cn, certificate_expiry
        |        FROM HttpLogEntity ORDER BY timestamp DESC
        |        
        """.trimMargin()
    // inTransaction is false and the watched table list is just HttpLogEntity. The block, which
    // prepares a fresh statement each time, re-runs after any insert, update or delete on that
    // table, even one that leaves this list's contents unchanged.
    return createFlow(__db, false, arrayOf("HttpLogEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // These are fixed positions in the SELECT list above rather than names looked up at run
        // time, so changing or reordering the selected columns requires updating all 18 values to
        // match.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfUrl: Int = 1
        val _columnIndexOfMethod: Int = 2
        val _columnIndexOfRequestHeaders: Int = 3
        val _columnIndexOfResponseCode: Int = 4
        val _columnIndexOfResponseHeaders: Int = 5
        val _columnIndexOfResponseBodySize: Int = 6
        val _columnIndexOfDurationMs: Int = 7
        val _columnIndexOfSource: Int = 8
        val _columnIndexOfTimestamp: Int = 9
        val _columnIndexOfMatchedRuleId: Int = 10
        val _columnIndexOfProtocol: Int = 11
        val _columnIndexOfRemoteAddress: Int = 12
        val _columnIndexOfTlsProtocol: Int = 13
        val _columnIndexOfCipherSuite: Int = 14
        val _columnIndexOfCertificateCn: Int = 15
        val _columnIndexOfIssuerCn: Int = 16
        val _columnIndexOfCertificateExpiry: Int = 17
        val _result: MutableList<HttpLogListProjection> = mutableListOf()
        // Each successful step yields one row; an empty table produces an empty list, never null.
        while (_stmt.step()) {
          val _item: HttpLogListProjection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMethod: String
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpResponseCode: Long
          _tmpResponseCode = _stmt.getLong(_columnIndexOfResponseCode)
          val _tmpResponseHeaders: String
          _tmpResponseHeaders = _stmt.getText(_columnIndexOfResponseHeaders)
          val _tmpResponseBodySize: Long
          // COALESCE guarantees a number here, so this column is read without an isNull check,
          // unlike the nullable columns below.
          _tmpResponseBodySize = _stmt.getLong(_columnIndexOfResponseBodySize)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // isNull is tested first so a NULL column becomes Kotlin null; SQLite would give 0 for a
          // NULL read as an integer, making "no rule" look like rule id 0.
          val _tmpMatchedRuleId: Long?
          if (_stmt.isNull(_columnIndexOfMatchedRuleId)) {
            _tmpMatchedRuleId = null
          } else {
            _tmpMatchedRuleId = _stmt.getLong(_columnIndexOfMatchedRuleId)
          }
          val _tmpProtocol: String?
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
          }
          val _tmpRemoteAddress: String?
          if (_stmt.isNull(_columnIndexOfRemoteAddress)) {
            _tmpRemoteAddress = null
          } else {
            _tmpRemoteAddress = _stmt.getText(_columnIndexOfRemoteAddress)
          }
          val _tmpTlsProtocol: String?
          if (_stmt.isNull(_columnIndexOfTlsProtocol)) {
            _tmpTlsProtocol = null
          } else {
            _tmpTlsProtocol = _stmt.getText(_columnIndexOfTlsProtocol)
          }
          val _tmpCipherSuite: String?
          if (_stmt.isNull(_columnIndexOfCipherSuite)) {
            _tmpCipherSuite = null
          } else {
            _tmpCipherSuite = _stmt.getText(_columnIndexOfCipherSuite)
          }
          val _tmpCertificateCn: String?
          if (_stmt.isNull(_columnIndexOfCertificateCn)) {
            _tmpCertificateCn = null
          } else {
            _tmpCertificateCn = _stmt.getText(_columnIndexOfCertificateCn)
          }
          val _tmpIssuerCn: String?
          if (_stmt.isNull(_columnIndexOfIssuerCn)) {
            _tmpIssuerCn = null
          } else {
            _tmpIssuerCn = _stmt.getText(_columnIndexOfIssuerCn)
          }
          val _tmpCertificateExpiry: String?
          if (_stmt.isNull(_columnIndexOfCertificateExpiry)) {
            _tmpCertificateExpiry = null
          } else {
            _tmpCertificateExpiry = _stmt.getText(_columnIndexOfCertificateExpiry)
          }
          // The call is positional, so these 18 values must follow HttpLogListProjection's
          // constructor parameter order exactly.
          _item =
              HttpLogListProjection(_tmpId,_tmpUrl,_tmpMethod,_tmpRequestHeaders,_tmpResponseCode,_tmpResponseHeaders,_tmpResponseBodySize,_tmpDurationMs,_tmpSource,_tmpTimestamp,_tmpMatchedRuleId,_tmpProtocol,_tmpRemoteAddress,_tmpTlsProtocol,_tmpCipherSuite,_tmpCertificateCn,_tmpIssuerCn,_tmpCertificateExpiry)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a read or the constructor throws,
        // before the result or the error reaches the flow.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read, flagged read-only and run without a transaction. Only the first row stepped is
   * mapped, and the result is null when no row has this id.
   */
  public override suspend fun getById(id: Long): HttpLogEntity? {
    val _sql: String = "SELECT * FROM HttpLogEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // SELECT * leaves column order to the table definition, so each index is resolved by name.
        // A column missing from the result throws here, before any row is read, instead of mapping
        // the wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        // Unlike the list queries, this path reads request_body and response_body in full, so a
        // single row can be large.
        val _columnIndexOfRequestBody: Int = getColumnIndexOrThrow(_stmt, "request_body")
        val _columnIndexOfResponseCode: Int = getColumnIndexOrThrow(_stmt, "response_code")
        val _columnIndexOfResponseHeaders: Int = getColumnIndexOrThrow(_stmt, "response_headers")
        val _columnIndexOfResponseBody: Int = getColumnIndexOrThrow(_stmt, "response_body")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "duration_ms")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfMatchedRuleId: Int = getColumnIndexOrThrow(_stmt, "matched_rule_id")
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfRemoteAddress: Int = getColumnIndexOrThrow(_stmt, "remote_address")
        val _columnIndexOfTlsProtocol: Int = getColumnIndexOrThrow(_stmt, "tls_protocol")
        val _columnIndexOfCipherSuite: Int = getColumnIndexOrThrow(_stmt, "cipher_suite")
        val _columnIndexOfCertificateCn: Int = getColumnIndexOrThrow(_stmt, "certificate_cn")
        val _columnIndexOfIssuerCn: Int = getColumnIndexOrThrow(_stmt, "issuer_cn")
        val _columnIndexOfCertificateExpiry: Int = getColumnIndexOrThrow(_stmt, "certificate_expiry")
        val _result: HttpLogEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMethod: String
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpRequestBody: String?
          if (_stmt.isNull(_columnIndexOfRequestBody)) {
            _tmpRequestBody = null
          } else {
            _tmpRequestBody = _stmt.getText(_columnIndexOfRequestBody)
          }
          val _tmpResponseCode: Long
          _tmpResponseCode = _stmt.getLong(_columnIndexOfResponseCode)
          val _tmpResponseHeaders: String
          _tmpResponseHeaders = _stmt.getText(_columnIndexOfResponseHeaders)
          val _tmpResponseBody: String?
          if (_stmt.isNull(_columnIndexOfResponseBody)) {
            _tmpResponseBody = null
          } else {
            _tmpResponseBody = _stmt.getText(_columnIndexOfResponseBody)
          }
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpMatchedRuleId: Long?
          if (_stmt.isNull(_columnIndexOfMatchedRuleId)) {
            _tmpMatchedRuleId = null
          } else {
            _tmpMatchedRuleId = _stmt.getLong(_columnIndexOfMatchedRuleId)
          }
          val _tmpProtocol: String?
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
          }
          val _tmpRemoteAddress: String?
          if (_stmt.isNull(_columnIndexOfRemoteAddress)) {
            _tmpRemoteAddress = null
          } else {
            _tmpRemoteAddress = _stmt.getText(_columnIndexOfRemoteAddress)
          }
          val _tmpTlsProtocol: String?
          if (_stmt.isNull(_columnIndexOfTlsProtocol)) {
            _tmpTlsProtocol = null
          } else {
            _tmpTlsProtocol = _stmt.getText(_columnIndexOfTlsProtocol)
          }
          val _tmpCipherSuite: String?
          if (_stmt.isNull(_columnIndexOfCipherSuite)) {
            _tmpCipherSuite = null
          } else {
            _tmpCipherSuite = _stmt.getText(_columnIndexOfCipherSuite)
          }
          val _tmpCertificateCn: String?
          if (_stmt.isNull(_columnIndexOfCertificateCn)) {
            _tmpCertificateCn = null
          } else {
            _tmpCertificateCn = _stmt.getText(_columnIndexOfCertificateCn)
          }
          val _tmpIssuerCn: String?
          if (_stmt.isNull(_columnIndexOfIssuerCn)) {
            _tmpIssuerCn = null
          } else {
            _tmpIssuerCn = _stmt.getText(_columnIndexOfIssuerCn)
          }
          val _tmpCertificateExpiry: String?
          if (_stmt.isNull(_columnIndexOfCertificateExpiry)) {
            _tmpCertificateExpiry = null
          } else {
            _tmpCertificateExpiry = _stmt.getText(_columnIndexOfCertificateExpiry)
          }
          // Positional call with 19 values in HttpLogEntity's constructor order, which is also the
          // order of the insert column list.
          _result =
              HttpLogEntity(_tmpId,_tmpUrl,_tmpMethod,_tmpRequestHeaders,_tmpRequestBody,_tmpResponseCode,_tmpResponseHeaders,_tmpResponseBody,_tmpDurationMs,_tmpSource,_tmpTimestamp,_tmpMatchedRuleId,_tmpProtocol,_tmpRemoteAddress,_tmpTlsProtocol,_tmpCipherSuite,_tmpCertificateCn,_tmpIssuerCn,_tmpCertificateExpiry)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getById, delivered as a flow. It emits the row, or null when the row
   * is absent or later deleted. It re-queries after every change to HttpLogEntity, including
   * changes to other rows.
   */
  public override fun flowById(id: Long): Flow<HttpLogEntity?> {
    val _sql: String = "SELECT * FROM HttpLogEntity WHERE id = ?"
    return createFlow(__db, false, arrayOf("HttpLogEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is captured when the flow is created, and every re-run binds that same value to
        // the only placeholder.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfRequestBody: Int = getColumnIndexOrThrow(_stmt, "request_body")
        val _columnIndexOfResponseCode: Int = getColumnIndexOrThrow(_stmt, "response_code")
        val _columnIndexOfResponseHeaders: Int = getColumnIndexOrThrow(_stmt, "response_headers")
        val _columnIndexOfResponseBody: Int = getColumnIndexOrThrow(_stmt, "response_body")
        val _columnIndexOfDurationMs: Int = getColumnIndexOrThrow(_stmt, "duration_ms")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfMatchedRuleId: Int = getColumnIndexOrThrow(_stmt, "matched_rule_id")
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfRemoteAddress: Int = getColumnIndexOrThrow(_stmt, "remote_address")
        val _columnIndexOfTlsProtocol: Int = getColumnIndexOrThrow(_stmt, "tls_protocol")
        val _columnIndexOfCipherSuite: Int = getColumnIndexOrThrow(_stmt, "cipher_suite")
        val _columnIndexOfCertificateCn: Int = getColumnIndexOrThrow(_stmt, "certificate_cn")
        val _columnIndexOfIssuerCn: Int = getColumnIndexOrThrow(_stmt, "issuer_cn")
        val _columnIndexOfCertificateExpiry: Int = getColumnIndexOrThrow(_stmt, "certificate_expiry")
        val _result: HttpLogEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMethod: String
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpRequestBody: String?
          if (_stmt.isNull(_columnIndexOfRequestBody)) {
            _tmpRequestBody = null
          } else {
            _tmpRequestBody = _stmt.getText(_columnIndexOfRequestBody)
          }
          val _tmpResponseCode: Long
          _tmpResponseCode = _stmt.getLong(_columnIndexOfResponseCode)
          val _tmpResponseHeaders: String
          _tmpResponseHeaders = _stmt.getText(_columnIndexOfResponseHeaders)
          val _tmpResponseBody: String?
          if (_stmt.isNull(_columnIndexOfResponseBody)) {
            _tmpResponseBody = null
          } else {
            _tmpResponseBody = _stmt.getText(_columnIndexOfResponseBody)
          }
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpMatchedRuleId: Long?
          if (_stmt.isNull(_columnIndexOfMatchedRuleId)) {
            _tmpMatchedRuleId = null
          } else {
            _tmpMatchedRuleId = _stmt.getLong(_columnIndexOfMatchedRuleId)
          }
          val _tmpProtocol: String?
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
          }
          val _tmpRemoteAddress: String?
          if (_stmt.isNull(_columnIndexOfRemoteAddress)) {
            _tmpRemoteAddress = null
          } else {
            _tmpRemoteAddress = _stmt.getText(_columnIndexOfRemoteAddress)
          }
          val _tmpTlsProtocol: String?
          if (_stmt.isNull(_columnIndexOfTlsProtocol)) {
            _tmpTlsProtocol = null
          } else {
            _tmpTlsProtocol = _stmt.getText(_columnIndexOfTlsProtocol)
          }
          val _tmpCipherSuite: String?
          if (_stmt.isNull(_columnIndexOfCipherSuite)) {
            _tmpCipherSuite = null
          } else {
            _tmpCipherSuite = _stmt.getText(_columnIndexOfCipherSuite)
          }
          val _tmpCertificateCn: String?
          if (_stmt.isNull(_columnIndexOfCertificateCn)) {
            _tmpCertificateCn = null
          } else {
            _tmpCertificateCn = _stmt.getText(_columnIndexOfCertificateCn)
          }
          val _tmpIssuerCn: String?
          if (_stmt.isNull(_columnIndexOfIssuerCn)) {
            _tmpIssuerCn = null
          } else {
            _tmpIssuerCn = _stmt.getText(_columnIndexOfIssuerCn)
          }
          val _tmpCertificateExpiry: String?
          if (_stmt.isNull(_columnIndexOfCertificateExpiry)) {
            _tmpCertificateExpiry = null
          } else {
            _tmpCertificateExpiry = _stmt.getText(_columnIndexOfCertificateExpiry)
          }
          _result =
              HttpLogEntity(_tmpId,_tmpUrl,_tmpMethod,_tmpRequestHeaders,_tmpRequestBody,_tmpResponseCode,_tmpResponseHeaders,_tmpResponseBody,_tmpDurationMs,_tmpSource,_tmpTimestamp,_tmpMatchedRuleId,_tmpProtocol,_tmpRemoteAddress,_tmpTlsProtocol,_tmpCipherSuite,_tmpCertificateCn,_tmpIssuerCn,_tmpCertificateExpiry)
        } else {
          // After deleteById or deleteAll removes the row, the next re-run lands here and emits
          // null, which lets collectors notice the removal.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Computes the host part of every stored url in SQL and emits the distinct values sorted,
   * re-running whenever the table changes. getPage's domain filter repeats the same expression, so
   * a value emitted here matches when passed back in domains; the two expressions must stay
   * identical.
   */
  public override fun getDistinctHosts(): Flow<List<String>> {
    val _sql: String = """
        |
        |        SELECT DISTINCT
        |            SUBSTR(url, INSTR(url, '://') + 3,
        |                CASE
        |                    WHEN INSTR(SUBSTR(url, INSTR(url, '://') + 3), '/') > 0
        |                    THEN INSTR(SUBSTR(url, INSTR(url, '://') + 3), '/') - 1
        |                    ELSE LENGTH(SUBSTR(url, INSTR(url, '://') + 3))
        |                END
        |            ) AS host
        |        FROM HttpLogEntity
        |        ORDER BY host
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("HttpLogEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // DISTINCT applies to the computed host, so many urls on one host yield a single entry.
        // ORDER BY host uses SQLite's default binary collation, so uppercase letters sort before
        // lowercase.
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Only one column is selected, so index 0 is the host.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of list rows matching a text search and four filters (status, method, source,
   * host), ordered by id descending and capped at limit. Paging is keyset-based: pass null afterId
   * for the first page, then the last id of the page just received, and the next page holds only
   * smaller ids. Each filter has an Int switch compared with = 1, and any other value, such as 0
   * or 2, leaves that filter active.
   */
  public override suspend fun getPage(
    query: String,
    noStatusFilter: Int,
    hasInProgress: Int,
    hasSuccess: Int,
    hasRedirect: Int,
    hasClientError: Int,
    hasServerError: Int,
    hasFailed: Int,
    noMethodFilter: Int,
    methods: List<String>,
    noSourceFilter: Int,
    sources: List<String>,
    noDomainFilter: Int,
    domains: List<String>,
    afterId: Long?,
    limit: Long,
  ): List<HttpLogListProjection> {
    // The SQL is assembled per call because each IN list needs one placeholder per element. The
    // rest of the text is fixed, and every value, including the search text, is bound rather than
    // concatenated into the SQL.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT id, url, method, request_headers, response_code, response_headers,")
    _stringBuilder.append("\n")
    _stringBuilder.append("            COALESCE(LENGTH(response_body), 0) AS response_body_size,")
    _stringBuilder.append("\n")
    _stringBuilder.append("            duration_ms, source, timestamp, matched_rule_id, protocol, remote_address,")
    _stringBuilder.append("\n")
    _stringBuilder.append("            tls_protocol, cipher_suite, certificate_cn, issuer_cn, certificate_expiry")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM HttpLogEntity")
    _stringBuilder.append("\n")
    // The search text is bound three times, once per searched field, and a row matches if url,
    // method or the response code rendered as text contains it. SQLite's LIKE ignores ASCII case,
    // and % or _ typed into the search act as wildcards. For example, searching 40 matches code
    // 404 and any url containing 40.
    _stringBuilder.append("        WHERE (url LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%'")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR method LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%'")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR CAST(response_code AS TEXT) LIKE '%' || ")
    _stringBuilder.append("?")
    _stringBuilder.append(" || '%')")
    _stringBuilder.append("\n")
    // With noStatusFilter 1 this group passes every row. Otherwise a row passes only if an enabled
    // bucket holds its code: -2 for hasInProgress, 200–299, 300–399, 400–499, 500–599, and -1 to 0
    // for hasFailed. If every flag is 0, no row passes. A code outside all buckets, such as 100 or
    // 600, appears only while noStatusFilter is 1.
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 AND response_code = -2)")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 AND response_code BETWEEN 200 AND 299)")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 AND response_code BETWEEN 300 AND 399)")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 AND response_code BETWEEN 400 AND 499)")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 AND response_code BETWEEN 500 AND 599)")
    _stringBuilder.append("\n")
    _stringBuilder.append("           OR (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 AND response_code BETWEEN -1 AND 0))")
    _stringBuilder.append("\n")
    // When noMethodFilter is 1 the list is ignored, though its placeholders are still emitted and
    // bound. Otherwise method must equal an entry exactly, since IN compares with = and is
    // case-sensitive, unlike the LIKE search. An empty list produces IN (), which SQLite evaluates
    // as false, so only the switch can then let rows through.
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 OR method IN (")
    val _inputSize: Int = methods.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    // The source filter follows the same rule as the method filter: an exact match, with an empty
    // list passing rows only when noSourceFilter is 1.
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 OR source IN (")
    val _inputSize_1: Int = sources.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    // Uses the same host expression as getDistinctHosts and compares it exactly, so cd matches
    // neither cd:8080 nor a longer host ending in cd.
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" = 1 OR")
    _stringBuilder.append("\n")
    _stringBuilder.append("            SUBSTR(url, INSTR(url, '://') + 3,")
    _stringBuilder.append("\n")
    _stringBuilder.append("                CASE")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    WHEN INSTR(SUBSTR(url, INSTR(url, '://') + 3), '/') > 0")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    THEN INSTR(SUBSTR(url, INSTR(url, '://') + 3), '/') - 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("                    ELSE LENGTH(SUBSTR(url, INSTR(url, '://') + 3))")
    _stringBuilder.append("\n")
    _stringBuilder.append("                END")
    _stringBuilder.append("\n")
    _stringBuilder.append("            ) IN (")
    val _inputSize_2: Int = domains.size
    appendPlaceholders(_stringBuilder, _inputSize_2)
    _stringBuilder.append("))")
    _stringBuilder.append("\n")
    // afterId fills both placeholders here. When it is null, the IS NULL test holds and no lower
    // bound applies; otherwise only ids strictly below it qualify, so the row with id afterId
    // itself is excluded.
    _stringBuilder.append("        AND (")
    _stringBuilder.append("?")
    _stringBuilder.append(" IS NULL OR id < ")
    _stringBuilder.append("?")
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // Descending id order pairs with id < afterId to make each page continue where the last ended.
    // Note that getAllNetworkLogs sorts by timestamp instead, so the two lists order rows
    // differently whenever ids and timestamps are not in step.
    _stringBuilder.append("        ORDER BY id DESC")
    _stringBuilder.append("\n")
    // limit is bound as a Long; SQLite treats a negative LIMIT as no upper bound.
    _stringBuilder.append("        LIMIT ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // One-shot read, flagged read-only and run without a transaction; the SQL text is fixed before
    // the connection is acquired.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding indices follow the placeholder order in the assembled SQL. Worked example with 2
        // methods, 1 source and 0 domains: query 1–3, noStatusFilter 4, buckets 5–10,
        // noMethodFilter 11, methods 12–13, noSourceFilter 14, source 15, noDomainFilter 16, no
        // domain slots, afterId 17 and 18, limit 19. That total matches the 19 placeholders in the
        // text.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindLong(_argIndex, noStatusFilter.toLong())
        _argIndex = 5
        _stmt.bindLong(_argIndex, hasInProgress.toLong())
        _argIndex = 6
        _stmt.bindLong(_argIndex, hasSuccess.toLong())
        _argIndex = 7
        _stmt.bindLong(_argIndex, hasRedirect.toLong())
        _argIndex = 8
        _stmt.bindLong(_argIndex, hasClientError.toLong())
        _argIndex = 9
        _stmt.bindLong(_argIndex, hasServerError.toLong())
        _argIndex = 10
        _stmt.bindLong(_argIndex, hasFailed.toLong())
        _argIndex = 11
        _stmt.bindLong(_argIndex, noMethodFilter.toLong())
        _argIndex = 12
        for (_item: String in methods) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // After the loop _argIndex already equals 12 + _inputSize, but it is recomputed from the
        // list sizes. All these offsets (12, 13, 14, 15, 16) shift if a fixed placeholder is ever
        // added earlier in the SQL.
        _argIndex = 12 + _inputSize
        _stmt.bindLong(_argIndex, noSourceFilter.toLong())
        _argIndex = 13 + _inputSize
        for (_item_1: String in sources) {
          _stmt.bindText(_argIndex, _item_1)
          _argIndex++
        }
        _argIndex = 13 + _inputSize + _inputSize_1
        _stmt.bindLong(_argIndex, noDomainFilter.toLong())
        _argIndex = 14 + _inputSize + _inputSize_1
        for (_item_2: String in domains) {
          _stmt.bindText(_argIndex, _item_2)
          _argIndex++
        }
        _argIndex = 14 + _inputSize + _inputSize_1 + _inputSize_2
        // Both afterId slots receive the same value, NULL or the id, so the IS NULL test and the
        // comparison agree.
        if (afterId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, afterId)
        }
        _argIndex = 15 + _inputSize + _inputSize_1 + _inputSize_2
        if (afterId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, afterId)
        }
        _argIndex = 16 + _inputSize + _inputSize_1 + _inputSize_2
        _stmt.bindLong(_argIndex, limit)
        // Same fixed positions as in getAllNetworkLogs, because the SELECT list is the same; a
        // change to either query's columns must be mirrored here.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfUrl: Int = 1
        val _columnIndexOfMethod: Int = 2
        val _columnIndexOfRequestHeaders: Int = 3
        val _columnIndexOfResponseCode: Int = 4
        val _columnIndexOfResponseHeaders: Int = 5
        val _columnIndexOfResponseBodySize: Int = 6
        val _columnIndexOfDurationMs: Int = 7
        val _columnIndexOfSource: Int = 8
        val _columnIndexOfTimestamp: Int = 9
        val _columnIndexOfMatchedRuleId: Int = 10
        val _columnIndexOfProtocol: Int = 11
        val _columnIndexOfRemoteAddress: Int = 12
        val _columnIndexOfTlsProtocol: Int = 13
        val _columnIndexOfCipherSuite: Int = 14
        val _columnIndexOfCertificateCn: Int = 15
        val _columnIndexOfIssuerCn: Int = 16
        val _columnIndexOfCertificateExpiry: Int = 17
        val _result: MutableList<HttpLogListProjection> = mutableListOf()
        while (_stmt.step()) {
          val _item_3: HttpLogListProjection
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpMethod: String
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpResponseCode: Long
          _tmpResponseCode = _stmt.getLong(_columnIndexOfResponseCode)
          val _tmpResponseHeaders: String
          _tmpResponseHeaders = _stmt.getText(_columnIndexOfResponseHeaders)
          val _tmpResponseBodySize: Long
          _tmpResponseBodySize = _stmt.getLong(_columnIndexOfResponseBodySize)
          val _tmpDurationMs: Long
          _tmpDurationMs = _stmt.getLong(_columnIndexOfDurationMs)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpMatchedRuleId: Long?
          if (_stmt.isNull(_columnIndexOfMatchedRuleId)) {
            _tmpMatchedRuleId = null
          } else {
            _tmpMatchedRuleId = _stmt.getLong(_columnIndexOfMatchedRuleId)
          }
          val _tmpProtocol: String?
          if (_stmt.isNull(_columnIndexOfProtocol)) {
            _tmpProtocol = null
          } else {
            _tmpProtocol = _stmt.getText(_columnIndexOfProtocol)
          }
          val _tmpRemoteAddress: String?
          if (_stmt.isNull(_columnIndexOfRemoteAddress)) {
            _tmpRemoteAddress = null
          } else {
            _tmpRemoteAddress = _stmt.getText(_columnIndexOfRemoteAddress)
          }
          val _tmpTlsProtocol: String?
          if (_stmt.isNull(_columnIndexOfTlsProtocol)) {
            _tmpTlsProtocol = null
          } else {
            _tmpTlsProtocol = _stmt.getText(_columnIndexOfTlsProtocol)
          }
          val _tmpCipherSuite: String?
          if (_stmt.isNull(_columnIndexOfCipherSuite)) {
            _tmpCipherSuite = null
          } else {
            _tmpCipherSuite = _stmt.getText(_columnIndexOfCipherSuite)
          }
          val _tmpCertificateCn: String?
          if (_stmt.isNull(_columnIndexOfCertificateCn)) {
            _tmpCertificateCn = null
          } else {
            _tmpCertificateCn = _stmt.getText(_columnIndexOfCertificateCn)
          }
          val _tmpIssuerCn: String?
          if (_stmt.isNull(_columnIndexOfIssuerCn)) {
            _tmpIssuerCn = null
          } else {
            _tmpIssuerCn = _stmt.getText(_columnIndexOfIssuerCn)
          }
          val _tmpCertificateExpiry: String?
          if (_stmt.isNull(_columnIndexOfCertificateExpiry)) {
            _tmpCertificateExpiry = null
          } else {
            _tmpCertificateExpiry = _stmt.getText(_columnIndexOfCertificateExpiry)
          }
          // Positional construction again; the argument order must match HttpLogListProjection's
          // parameters.
          _item_3 =
              HttpLogListProjection(_tmpId,_tmpUrl,_tmpMethod,_tmpRequestHeaders,_tmpResponseCode,_tmpResponseHeaders,_tmpResponseBodySize,_tmpDurationMs,_tmpSource,_tmpTimestamp,_tmpMatchedRuleId,_tmpProtocol,_tmpRemoteAddress,_tmpTlsProtocol,_tmpCipherSuite,_tmpCertificateCn,_tmpIssuerCn,_tmpCertificateExpiry)
          _result.add(_item_3)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the response-side columns of the row with this id in one transactional write; url,
   * method, request headers, request body and timestamp keep their inserted values. Every listed
   * column is assigned, so passing null for an optional value clears what the row held. An id with
   * no row changes nothing and raises no error.
   */
  public override suspend fun update(
    responseCode: Long,
    responseHeaders: String,
    responseBody: String?,
    durationMs: Long,
    source: String,
    matchedRuleId: Long?,
    protocol: String?,
    remoteAddress: String?,
    tlsProtocol: String?,
    cipherSuite: String?,
    certificateCn: String?,
    issuerCn: String?,
    certificateExpiry: String?,
    id: Long,
  ) {
    val _sql: String = """
        |
        |        UPDATE HttpLogEntity SET
        |            response_code = ?,
        |            response_headers = ?,
        |            response_body = ?,
        |            duration_ms = ?,
        |            source = ?,
        |            matched_rule_id = ?,
        |            protocol = ?,
        |            remote_address = ?,
        |            tls_protocol = ?,
        |            cipher_suite = ?,
        |            certificate_cn = ?,
        |            issuer_cn = ?,
        |            certificate_expiry = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind order follows the SET list, positions 1 to 13, with the id last at 14 for the WHERE
        // clause.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, responseCode)
        _argIndex = 2
        _stmt.bindText(_argIndex, responseHeaders)
        _argIndex = 3
        if (responseBody == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, responseBody)
        }
        _argIndex = 4
        _stmt.bindLong(_argIndex, durationMs)
        _argIndex = 5
        _stmt.bindText(_argIndex, source)
        _argIndex = 6
        if (matchedRuleId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, matchedRuleId)
        }
        _argIndex = 7
        if (protocol == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, protocol)
        }
        _argIndex = 8
        if (remoteAddress == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, remoteAddress)
        }
        _argIndex = 9
        if (tlsProtocol == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, tlsProtocol)
        }
        _argIndex = 10
        if (cipherSuite == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, cipherSuite)
        }
        _argIndex = 11
        if (certificateCn == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, certificateCn)
        }
        _argIndex = 12
        if (issuerCn == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, issuerCn)
        }
        _argIndex = 13
        if (certificateExpiry == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, certificateExpiry)
        }
        _argIndex = 14
        _stmt.bindLong(_argIndex, id)
        // A single step executes the UPDATE. The count of changed rows is not read, so the caller
        // cannot tell whether the id existed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row in one transactional write; open flows then re-run, emitting empty lists, an
   * empty host list, or null for flowById.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM HttpLogEntity"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes at most the row with this id; a missing id is not an error.
   */
  public override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM HttpLogEntity WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The comparison is strict and uses the raw stored numbers, so the cutoff must use the same unit
   * as the stored timestamps. For example, a cutoff of 1000 removes a row stamped 999 and keeps
   * one stamped 1000.
   */
  public override suspend fun deleteOlderThan(timestamp: Long): Unit {
    val _sql: String = "DELETE FROM HttpLogEntity WHERE timestamp < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, timestamp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rewrites every row still at -2, the value of getPage's hasInProgress bucket, to 0, which falls
   * in the hasFailed bucket. Rows with any other code are untouched, and the change applies to all
   * such rows in a single statement.
   */
  public override suspend fun closeStaleHttpLogs(): Unit {
    val _sql: String = "UPDATE HttpLogEntity SET response_code = 0 WHERE response_code = -2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets -1 only if this row still holds -2. A row already given another code, for example by
   * update, is left as is, so this call never overwrites a recorded status. The new value -1 falls
   * in getPage's hasFailed bucket.
   */
  public override suspend fun markCancelledIfInProgress(id: Long): Unit {
    val _sql: String = "UPDATE HttpLogEntity SET response_code = -1 WHERE id = ? AND response_code = -2"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists no type converter classes: every field here binds directly as a Long, a String or
     * NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
