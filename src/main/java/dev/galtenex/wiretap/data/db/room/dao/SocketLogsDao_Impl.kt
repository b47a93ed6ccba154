/*
 * Stores and reads logged WebSocket connections and their messages in two SQLite tables,
 * SocketLogEntity and SocketMessageEntity, through a RoomDatabase. Writes go through insert
 * adapters, which bind entity fields to positional parameters, or through UPDATE and DELETE
 * statements run inside a write transaction. Reads prepare a statement, look up result columns by
 * name, copy each row into an entity and close the statement in a finally block. Two reads return
 * Flows that run their query again whenever their watched table changes. One order of calls
 * matters: deleteClosedSocketMessages must run before deleteClosedSocketLogs, because it finds its
 * rows through the log statuses.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import dev.galtenex.wiretap.data.db.room.entity.SocketLogEntity
import dev.galtenex.wiretap.data.db.room.entity.SocketMessageEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements SocketLogsDao against the given RoomDatabase, which every method below uses to get
 * its connection, transaction or observed Flow.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
public class SocketLogsDao_Impl(
  __db: RoomDatabase,
) : SocketLogsDao {
  /**
   * Shared by all methods; it is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Inserts a log row without an id column, so the database picks the id; insertSocketLog uses
   * this adapter so it can report that id.
   */
  private val __insertAdapterOfSocketLogEntity: EntityInsertAdapter<SocketLogEntity> = object :
      EntityInsertAdapter<SocketLogEntity>() {
    // OR IGNORE means a row that breaks a table constraint is skipped without an exception instead
    // of aborting the statement.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SocketLogEntity` (`url`,`request_headers`,`status`,`close_code`,`close_reason`,`failure_message`,`message_count`,`timestamp`,`closed_at`,`protocol`,`remote_address`,`history_cleared`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

    // Each bind index must match the position of its column in createQuery's column list; adding
    // or moving a column means renumbering every later bind.
    protected override fun bind(statement: SQLiteStatement, entity: SocketLogEntity) {
      statement.bindText(1, entity.url)
      statement.bindText(2, entity.requestHeaders)
      statement.bindText(3, entity.status)
      // Nullable fields are checked first because bindLong and bindText take non-null values, so a
      // null closeCode is written as SQL NULL in slot 4.
      val _tmpCloseCode: Long? = entity.closeCode
      if (_tmpCloseCode == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpCloseCode)
      }
      val _tmpCloseReason: String? = entity.closeReason
      if (_tmpCloseReason == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpCloseReason)
      }
      val _tmpFailureMessage: String? = entity.failureMessage
      if (_tmpFailureMessage == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpFailureMessage)
      }
      // messageCount and timestamp are non-null Longs and are always bound directly.
      statement.bindLong(7, entity.messageCount)
      statement.bindLong(8, entity.timestamp)
      val _tmpClosedAt: Long? = entity.closedAt
      if (_tmpClosedAt == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpClosedAt)
      }
      val _tmpProtocol: String? = entity.protocol
      if (_tmpProtocol == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpProtocol)
      }
      val _tmpRemoteAddress: String? = entity.remoteAddress
      if (_tmpRemoteAddress == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpRemoteAddress)
      }
      // historyCleared is a Long and is stored as an integer in the last slot, 12.
      statement.bindLong(12, entity.historyCleared)
    }
  }

  /**
   * Inserts a log row with an explicit id, used by insertSocketLogWithId so a caller can write a
   * row back under a known id.
   */
  private val __insertAdapterOfSocketLogEntity_1: EntityInsertAdapter<SocketLogEntity> = object :
      EntityInsertAdapter<SocketLogEntity>() {
    // nullif(?, 0) turns an id of 0 into NULL, so a 0 id acts like the omitted id of the first
    // adapter, while an id such as 42 is stored as 42.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SocketLogEntity` (`id`,`url`,`request_headers`,`status`,`close_code`,`close_reason`,`failure_message`,`message_count`,`timestamp`,`closed_at`,`protocol`,`remote_address`,`history_cleared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SocketLogEntity) {
      // Because id takes slot 1, every other field sits one index higher than in the first
      // adapter; url is at 2 and historyCleared at 13.
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.url)
      statement.bindText(3, entity.requestHeaders)
      statement.bindText(4, entity.status)
      val _tmpCloseCode: Long? = entity.closeCode
      if (_tmpCloseCode == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpCloseCode)
      }
      val _tmpCloseReason: String? = entity.closeReason
      if (_tmpCloseReason == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpCloseReason)
      }
      val _tmpFailureMessage: String? = entity.failureMessage
      if (_tmpFailureMessage == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpFailureMessage)
      }
      statement.bindLong(8, entity.messageCount)
      statement.bindLong(9, entity.timestamp)
      val _tmpClosedAt: Long? = entity.closedAt
      if (_tmpClosedAt == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpClosedAt)
      }
      val _tmpProtocol: String? = entity.protocol
      if (_tmpProtocol == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpProtocol)
      }
      val _tmpRemoteAddress: String? = entity.remoteAddress
      if (_tmpRemoteAddress == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpRemoteAddress)
      }
      statement.bindLong(13, entity.historyCleared)
    }
  }

  /**
   * Inserts a message row; id is left out of the column list, so the database assigns it.
   */
  private val __insertAdapterOfSocketMessageEntity: EntityInsertAdapter<SocketMessageEntity> = object
      : EntityInsertAdapter<SocketMessageEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SocketMessageEntity` (`socket_id`,`direction`,`content_type`,`content`,`byte_count`,`timestamp`) VALUES (?,?,?,?,?,?)"

    // All six fields are non-null here, so no NULL branches are needed; socketId links the message
    // to a SocketLogEntity id.
    protected override fun bind(statement: SQLiteStatement, entity: SocketMessageEntity) {
      statement.bindLong(1, entity.socketId)
      statement.bindText(2, entity.direction)
      statement.bindText(3, entity.contentType)
      statement.bindText(4, entity.content)
      statement.bindLong(5, entity.byteCount)
      statement.bindLong(6, entity.timestamp)
    }
  }

  /**
   * Runs in a write transaction (not read-only, in transaction) and returns the new row id; when
   * OR IGNORE skips the row, Room's insertAndReturnId reports -1 rather than an id.
   */
  public override suspend fun insertSocketLog(entity: SocketLogEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSocketLogEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Returns nothing, so a row skipped by OR IGNORE, for example one whose nonzero id already
   * exists, gives the caller no signal.
   */
  public override suspend fun insertSocketLogWithId(entity: SocketLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSocketLogEntity_1.insert(_connection, entity)
  }

  /**
   * This insert changes only SocketMessageEntity; the log's message_count is raised separately
   * through incrementSocketMessageCount.
   */
  public override suspend fun insertSocketMessage(entity: SocketMessageEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSocketMessageEntity.insert(_connection, entity)
  }

  /**
   * Returns the log with the given id, or null when no row matches; it runs read-only and without
   * a transaction.
   */
  public override suspend fun getSocketLogById(id: Long): SocketLogEntity? {
    val _sql: String = "SELECT * FROM SocketLogEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are found by name because SELECT * gives no fixed order in code;
        // getColumnIndexOrThrow throws if a column such as history_cleared is missing from the
        // table.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCloseCode: Int = getColumnIndexOrThrow(_stmt, "close_code")
        val _columnIndexOfCloseReason: Int = getColumnIndexOrThrow(_stmt, "close_reason")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failure_message")
        val _columnIndexOfMessageCount: Int = getColumnIndexOrThrow(_stmt, "message_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closed_at")
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfRemoteAddress: Int = getColumnIndexOrThrow(_stmt, "remote_address")
        val _columnIndexOfHistoryCleared: Int = getColumnIndexOrThrow(_stmt, "history_cleared")
        val _result: SocketLogEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCloseCode: Long?
          if (_stmt.isNull(_columnIndexOfCloseCode)) {
            _tmpCloseCode = null
          } else {
            _tmpCloseCode = _stmt.getLong(_columnIndexOfCloseCode)
          }
          val _tmpCloseReason: String?
          if (_stmt.isNull(_columnIndexOfCloseReason)) {
            _tmpCloseReason = null
          } else {
            _tmpCloseReason = _stmt.getText(_columnIndexOfCloseReason)
          }
          val _tmpFailureMessage: String?
          if (_stmt.isNull(_columnIndexOfFailureMessage)) {
            _tmpFailureMessage = null
          } else {
            _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          }
          val _tmpMessageCount: Long
          _tmpMessageCount = _stmt.getLong(_columnIndexOfMessageCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpClosedAt: Long?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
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
          val _tmpHistoryCleared: Long
          _tmpHistoryCleared = _stmt.getLong(_columnIndexOfHistoryCleared)
          // Arguments are positional, so their order must match the SocketLogEntity constructor;
          // putting two Long or two String fields in the wrong order would still compile.
          _result = SocketLogEntity(_tmpId,_tmpUrl,_tmpRequestHeaders,_tmpStatus,_tmpCloseCode,_tmpCloseReason,_tmpFailureMessage,_tmpMessageCount,_tmpTimestamp,_tmpClosedAt,_tmpProtocol,_tmpRemoteAddress,_tmpHistoryCleared)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits every log, newest timestamp first, and emits again whenever SocketLogEntity changes.
   */
  public override fun getAllSocketLogs(): Flow<List<SocketLogEntity>> {
    val _sql: String = "SELECT * FROM SocketLogEntity ORDER BY timestamp DESC"
    // The table array decides which changes start a new query; the query runs outside a
    // transaction, and an empty table emits an empty list.
    return createFlow(__db, false, arrayOf("SocketLogEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCloseCode: Int = getColumnIndexOrThrow(_stmt, "close_code")
        val _columnIndexOfCloseReason: Int = getColumnIndexOrThrow(_stmt, "close_reason")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failure_message")
        val _columnIndexOfMessageCount: Int = getColumnIndexOrThrow(_stmt, "message_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closed_at")
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfRemoteAddress: Int = getColumnIndexOrThrow(_stmt, "remote_address")
        val _columnIndexOfHistoryCleared: Int = getColumnIndexOrThrow(_stmt, "history_cleared")
        val _result: MutableList<SocketLogEntity> = mutableListOf()
        // Each step() moves to the next row, so rows are added in the ORDER BY order; after the
        // last row the loop ends and the list is returned.
        while (_stmt.step()) {
          val _item: SocketLogEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCloseCode: Long?
          if (_stmt.isNull(_columnIndexOfCloseCode)) {
            _tmpCloseCode = null
          } else {
            _tmpCloseCode = _stmt.getLong(_columnIndexOfCloseCode)
          }
          val _tmpCloseReason: String?
          if (_stmt.isNull(_columnIndexOfCloseReason)) {
            _tmpCloseReason = null
          } else {
            _tmpCloseReason = _stmt.getText(_columnIndexOfCloseReason)
          }
          val _tmpFailureMessage: String?
          if (_stmt.isNull(_columnIndexOfFailureMessage)) {
            _tmpFailureMessage = null
          } else {
            _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          }
          val _tmpMessageCount: Long
          _tmpMessageCount = _stmt.getLong(_columnIndexOfMessageCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpClosedAt: Long?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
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
          val _tmpHistoryCleared: Long
          _tmpHistoryCleared = _stmt.getLong(_columnIndexOfHistoryCleared)
          _item = SocketLogEntity(_tmpId,_tmpUrl,_tmpRequestHeaders,_tmpStatus,_tmpCloseCode,_tmpCloseReason,_tmpFailureMessage,_tmpMessageCount,_tmpTimestamp,_tmpClosedAt,_tmpProtocol,_tmpRemoteAddress,_tmpHistoryCleared)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of logs whose url or status contains query, in descending id order; afterId
   * is the last id of the previous page, or null for the first page.
   */
  public override suspend fun getSocketLogsPage(
    query: String,
    afterId: Long?,
    limit: Long,
  ): List<SocketLogEntity> {
    // trimMargin removes everything up to each | so only the SQL text remains. Example: limit 20
    // and afterId 57 return at most 20 rows with ids below 57, the highest first.
    val _sql: String = """
        |
        |        SELECT * FROM SocketLogEntity
        |        WHERE (url LIKE '%' || ? || '%'
        |           OR status LIKE '%' || ? || '%')
        |        AND (? IS NULL OR id < ?)
        |        ORDER BY id DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // query fills both LIKE placeholders, so it is bound twice; an empty query gives '%%',
        // which matches any url. SQLite's default LIKE ignores ASCII case, so "OPEN" matches
        // "Open".
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        // afterId also fills two placeholders: with null, "? IS NULL" is true and the id filter is
        // skipped; with 57, only rows with id < 57 are kept.
        if (afterId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, afterId)
        }
        _argIndex = 4
        if (afterId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, afterId)
        }
        _argIndex = 5
        // limit is bound as a Long; SQLite treats a negative LIMIT as no limit.
        _stmt.bindLong(_argIndex, limit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCloseCode: Int = getColumnIndexOrThrow(_stmt, "close_code")
        val _columnIndexOfCloseReason: Int = getColumnIndexOrThrow(_stmt, "close_reason")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failure_message")
        val _columnIndexOfMessageCount: Int = getColumnIndexOrThrow(_stmt, "message_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closed_at")
        val _columnIndexOfProtocol: Int = getColumnIndexOrThrow(_stmt, "protocol")
        val _columnIndexOfRemoteAddress: Int = getColumnIndexOrThrow(_stmt, "remote_address")
        val _columnIndexOfHistoryCleared: Int = getColumnIndexOrThrow(_stmt, "history_cleared")
        val _result: MutableList<SocketLogEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SocketLogEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCloseCode: Long?
          if (_stmt.isNull(_columnIndexOfCloseCode)) {
            _tmpCloseCode = null
          } else {
            _tmpCloseCode = _stmt.getLong(_columnIndexOfCloseCode)
          }
          val _tmpCloseReason: String?
          if (_stmt.isNull(_columnIndexOfCloseReason)) {
            _tmpCloseReason = null
          } else {
            _tmpCloseReason = _stmt.getText(_columnIndexOfCloseReason)
          }
          val _tmpFailureMessage: String?
          if (_stmt.isNull(_columnIndexOfFailureMessage)) {
            _tmpFailureMessage = null
          } else {
            _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          }
          val _tmpMessageCount: Long
          _tmpMessageCount = _stmt.getLong(_columnIndexOfMessageCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpClosedAt: Long?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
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
          val _tmpHistoryCleared: Long
          _tmpHistoryCleared = _stmt.getLong(_columnIndexOfHistoryCleared)
          _item = SocketLogEntity(_tmpId,_tmpUrl,_tmpRequestHeaders,_tmpStatus,_tmpCloseCode,_tmpCloseReason,_tmpFailureMessage,_tmpMessageCount,_tmpTimestamp,_tmpClosedAt,_tmpProtocol,_tmpRemoteAddress,_tmpHistoryCleared)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the messages of one socket in timestamp order, oldest first, and emits again whenever
   * SocketMessageEntity changes.
   */
  public override fun getSocketMessagesBySocketId(socketId: Long): Flow<List<SocketMessageEntity>> {
    val _sql: String = "SELECT * FROM SocketMessageEntity WHERE socket_id = ? ORDER BY timestamp ASC"
    // Only SocketMessageEntity is watched, so changes to the parent SocketLogEntity row alone do
    // not cause a new emission.
    return createFlow(__db, false, arrayOf("SocketMessageEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, socketId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSocketId: Int = getColumnIndexOrThrow(_stmt, "socket_id")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfByteCount: Int = getColumnIndexOrThrow(_stmt, "byte_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<SocketMessageEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SocketMessageEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSocketId: Long
          _tmpSocketId = _stmt.getLong(_columnIndexOfSocketId)
          val _tmpDirection: String
          _tmpDirection = _stmt.getText(_columnIndexOfDirection)
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpByteCount: Long
          _tmpByteCount = _stmt.getLong(_columnIndexOfByteCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // The order must match the SocketMessageEntity constructor: id, socketId, direction,
          // contentType, content, byteCount, timestamp.
          _item = SocketMessageEntity(_tmpId,_tmpSocketId,_tmpDirection,_tmpContentType,_tmpContent,_tmpByteCount,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites all seven listed columns of one log; a null argument writes NULL, so callers must
   * pass the current value of any field they want to keep. url, request_headers, message_count,
   * timestamp and history_cleared are not changed.
   */
  public override suspend fun updateSocketLog(
    status: String,
    closeCode: Long?,
    closeReason: String?,
    failureMessage: String?,
    closedAt: Long?,
    protocol: String?,
    remoteAddress: String?,
    id: Long,
  ): Unit {
    val _sql: String = """
        |
        |        UPDATE SocketLogEntity SET
        |            status = ?,
        |            close_code = ?,
        |            close_reason = ?,
        |            failure_message = ?,
        |            closed_at = ?,
        |            protocol = ?,
        |            remote_address = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    // Runs in a write transaction; the bind order below follows the SET list, with id bound last
    // for the WHERE clause.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        if (closeCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, closeCode)
        }
        _argIndex = 3
        if (closeReason == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, closeReason)
        }
        _argIndex = 4
        if (failureMessage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, failureMessage)
        }
        _argIndex = 5
        if (closedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, closedAt)
        }
        _argIndex = 6
        if (protocol == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, protocol)
        }
        _argIndex = 7
        if (remoteAddress == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, remoteAddress)
        }
        // id is placeholder 8 because it comes after the seven SET values in the SQL text.
        _argIndex = 8
        _stmt.bindLong(_argIndex, id)
        // The step result is not checked, so an id that matches no row updates nothing and raises
        // no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every log row; the statement names only SocketLogEntity, and deleteAllSocketMessages
   * clears the message table.
   */
  public override suspend fun deleteAllSocketLogs(): Unit {
    val _sql: String = "DELETE FROM SocketLogEntity"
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
   * Removes logs whose status is exactly 'Closed' or 'Failed'; SQLite's IN compares text with
   * case, so 'closed' is kept.
   */
  public override suspend fun deleteClosedSocketLogs(): Unit {
    val _sql: String = "DELETE FROM SocketLogEntity WHERE status IN ('Closed', 'Failed')"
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
   * Marks every log whose status is neither 'Closed' nor 'Failed' as 'Closed'; closed_at,
   * close_code and close_reason are left as they are. Afterwards deleteClosedSocketLogs would also
   * remove these rows.
   */
  public override suspend fun closeStaleSocketLogs(): Unit {
    val _sql: String = "UPDATE SocketLogEntity SET status = 'Closed' WHERE status NOT IN ('Closed', 'Failed')"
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
   * The addition is done inside the UPDATE, so no value is read and written back from Kotlin; for
   * example a count of 4 becomes 5, and an unknown id changes nothing.
   */
  public override suspend fun incrementSocketMessageCount(id: Long): Unit {
    val _sql: String = "UPDATE SocketLogEntity SET message_count = message_count + 1 WHERE id = ?"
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
   * Finds messages through the status of their parent log, so it must run before
   * deleteClosedSocketLogs; once those log rows are gone the subquery returns no ids and their
   * messages remain.
   */
  public override suspend fun deleteClosedSocketMessages(): Unit {
    val _sql: String = "DELETE FROM SocketMessageEntity WHERE socket_id IN (SELECT id FROM SocketLogEntity WHERE status IN ('Closed', 'Failed'))"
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
   * Removes every message row of every socket in one statement.
   */
  public override suspend fun deleteAllSocketMessages(): Unit {
    val _sql: String = "DELETE FROM SocketMessageEntity"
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
   * An empty list means no type converters are needed: every column here is read and written
   * directly as Long or String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
