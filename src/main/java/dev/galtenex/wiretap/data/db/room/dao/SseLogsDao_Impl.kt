/*
 * Stores and reads server-sent-event connection logs (SseLogEntity rows) and the events received
 * on them (SseEventEntity rows) through Room's SQLite driver API. Every write runs inside
 * performSuspending as a writable transaction. getSseLogById and getSseLogsPage run as read-only
 * calls without a transaction, while getAllSseLogs and getSseEventsByConnectionId return Flows
 * from createFlow that rerun their query when the named table is invalidated. Each read looks up
 * column indexes by name, reads nullable columns through isNull, and builds the entity with
 * positional arguments. An event points at its log through connection_id, and only
 * incrementSseEventCount raises the log's event_count, so inserting an event leaves that counter
 * as it was.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import dev.galtenex.wiretap.data.db.room.entity.SseEventEntity
import dev.galtenex.wiretap.data.db.room.entity.SseLogEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements SseLogsDao over the given RoomDatabase. Every method prepares its own statement and
 * closes it in a finally block, so a statement is released even when binding or stepping throws.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
public class SseLogsDao_Impl(
  __db: RoomDatabase,
) : SseLogsDao {
  /**
   * Every method of this class reaches the database through this single handle, and no other state
   * is kept between calls.
   */
  private val __db: RoomDatabase

  init {
    // The constructor parameter has the same name as the field, so the explicit this is what makes
    // the assignment reach the field rather than the parameter.
    this.__db = __db
  }

  /**
   * Inserts a log without the id column, so SQLite always assigns a new id. insertSseLog uses this
   * adapter.
   */
  private val __insertAdapterOfSseLogEntity: EntityInsertAdapter<SseLogEntity> = object :
      EntityInsertAdapter<SseLogEntity>() {
    // OR IGNORE skips a row that breaks a constraint and raises no error, so the insert can finish
    // with no row written.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SseLogEntity` (`url`,`request_headers`,`status`,`failure_message`,`event_count`,`timestamp`,`closed_at`,`last_event_id`,`retry_ms`,`history_cleared`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Parameter numbers must stay in step with the column list: url is 1 and history_cleared is
    // 10. Inserting a column shifts every later number.
    protected override fun bind(statement: SQLiteStatement, entity: SseLogEntity) {
      // url, request_headers and status are non-null String properties, so they are bound directly
      // with no null branch.
      statement.bindText(1, entity.url)
      statement.bindText(2, entity.requestHeaders)
      statement.bindText(3, entity.status)
      // The property is copied into a local so the null check works on one stable value, which
      // Kotlin can smart-cast to String for bindText.
      val _tmpFailureMessage: String? = entity.failureMessage
      if (_tmpFailureMessage == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpFailureMessage)
      }
      // eventCount is written as given, so a new log begins with whatever count the caller put in
      // the entity.
      statement.bindLong(5, entity.eventCount)
      statement.bindLong(6, entity.timestamp)
      val _tmpClosedAt: Long? = entity.closedAt
      if (_tmpClosedAt == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpClosedAt)
      }
      val _tmpLastEventId: String? = entity.lastEventId
      if (_tmpLastEventId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpLastEventId)
      }
      val _tmpRetryMs: Long? = entity.retryMs
      if (_tmpRetryMs == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpRetryMs)
      }
      // historyCleared is held as a Long, so it is bound with bindLong like the other numeric
      // columns.
      statement.bindLong(10, entity.historyCleared)
    }
  }

  /**
   * Inserts a log with the caller's id. insertSseLogWithId uses this adapter.
   */
  private val __insertAdapterOfSseLogEntity_1: EntityInsertAdapter<SseLogEntity> = object :
      EntityInsertAdapter<SseLogEntity>() {
    // nullif(?, 0) sends an id of 0 as NULL, so a default-constructed entity is not stored under
    // id 0. Any other value, for example 42, is written as the row's id, and if that id clashes
    // with a unique key already in the table, OR IGNORE keeps the stored row.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SseLogEntity` (`id`,`url`,`request_headers`,`status`,`failure_message`,`event_count`,`timestamp`,`closed_at`,`last_event_id`,`retry_ms`,`history_cleared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

    // This bind must match the eleven-column list of the query above, not the ten-column list of
    // the first adapter.
    protected override fun bind(statement: SQLiteStatement, entity: SseLogEntity) {
      // The id takes parameter 1 here, so every other field sits one number higher than in the
      // adapter above. history_cleared, for example, is 11.
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.url)
      statement.bindText(3, entity.requestHeaders)
      statement.bindText(4, entity.status)
      val _tmpFailureMessage: String? = entity.failureMessage
      if (_tmpFailureMessage == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpFailureMessage)
      }
      statement.bindLong(6, entity.eventCount)
      statement.bindLong(7, entity.timestamp)
      val _tmpClosedAt: Long? = entity.closedAt
      if (_tmpClosedAt == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmpClosedAt)
      }
      val _tmpLastEventId: String? = entity.lastEventId
      if (_tmpLastEventId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpLastEventId)
      }
      val _tmpRetryMs: Long? = entity.retryMs
      if (_tmpRetryMs == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpRetryMs)
      }
      statement.bindLong(11, entity.historyCleared)
    }
  }

  /**
   * The id column is left out, so every event gets a new id from SQLite. connection_id is stored
   * exactly as given. Foreign keys are switched on when the database opens, and OR IGNORE does
   * not cover foreign key constraints: an event whose connection_id names no SseLogEntity row makes
   * the insert fail with a constraint error instead of being skipped.
   */
  private val __insertAdapterOfSseEventEntity: EntityInsertAdapter<SseEventEntity> = object :
      EntityInsertAdapter<SseEventEntity>() {
    // Seven columns are listed, so bind must fill parameters 1 to 7 in the same order:
    // connection_id first and timestamp last.
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `SseEventEntity` (`connection_id`,`event_type`,`data`,`event_id`,`retry_ms`,`byte_count`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SseEventEntity) {
      // connection_id is a non-null Long and always bound. Whether it names a log is only checked
      // by the database at insert time.
      statement.bindLong(1, entity.connectionId)
      val _tmpEventType: String? = entity.eventType
      if (_tmpEventType == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmpEventType)
      }
      // data is non-null, so an event with no payload has to arrive as a non-null String, not as
      // null.
      statement.bindText(3, entity.data)
      val _tmpEventId: String? = entity.eventId
      if (_tmpEventId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpEventId)
      }
      val _tmpRetryMs: Long? = entity.retryMs
      if (_tmpRetryMs == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpRetryMs)
      }
      // byte_count and timestamp are non-null Longs and are stored without conversion.
      statement.bindLong(6, entity.byteCount)
      statement.bindLong(7, entity.timestamp)
    }
  }

  /**
   * performSuspending(__db, false, true) opens a writable connection inside a transaction. The
   * returned Long comes from insertAndReturnId and is the id of the row that was just inserted.
   */
  public override suspend fun insertSseLog(entity: SseLogEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSseLogEntity.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * The result is Unit, so a caller cannot tell a written row from one that OR IGNORE skipped.
   */
  public override suspend fun insertSseLogWithId(entity: SseLogEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSseLogEntity_1.insert(_connection, entity)
  }

  /**
   * The row goes in unchanged, and the parent log's event_count is left alone; only
   * incrementSseEventCount changes that column.
   */
  public override suspend fun insertSseEvent(entity: SseEventEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSseEventEntity.insert(_connection, entity)
  }

  /**
   * The read runs through performSuspending with isReadOnly true and no transaction, so it can use
   * a read connection.
   */
  public override suspend fun getSseLogById(id: Long): SseLogEntity? {
    val _sql: String = "SELECT * FROM SseLogEntity WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The statement has a single placeholder, so id always goes to index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Looking up each index by name after prepare means the entity mapping does not rely on
        // the column order that SELECT * returns. A missing column makes getColumnIndexOrThrow
        // throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failure_message")
        val _columnIndexOfEventCount: Int = getColumnIndexOrThrow(_stmt, "event_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closed_at")
        val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(_stmt, "last_event_id")
        val _columnIndexOfRetryMs: Int = getColumnIndexOrThrow(_stmt, "retry_ms")
        val _columnIndexOfHistoryCleared: Int = getColumnIndexOrThrow(_stmt, "history_cleared")
        val _result: SseLogEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFailureMessage: String?
          if (_stmt.isNull(_columnIndexOfFailureMessage)) {
            _tmpFailureMessage = null
          } else {
            _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          }
          val _tmpEventCount: Long
          _tmpEventCount = _stmt.getLong(_columnIndexOfEventCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpClosedAt: Long?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
          }
          val _tmpLastEventId: String?
          if (_stmt.isNull(_columnIndexOfLastEventId)) {
            _tmpLastEventId = null
          } else {
            _tmpLastEventId = _stmt.getText(_columnIndexOfLastEventId)
          }
          val _tmpRetryMs: Long?
          if (_stmt.isNull(_columnIndexOfRetryMs)) {
            _tmpRetryMs = null
          } else {
            _tmpRetryMs = _stmt.getLong(_columnIndexOfRetryMs)
          }
          val _tmpHistoryCleared: Long
          _tmpHistoryCleared = _stmt.getLong(_columnIndexOfHistoryCleared)
          // The arguments are positional and must follow SseLogEntity's constructor order from id
          // to historyCleared; two Long or two String fields swapped here would still compile.
          _result = SseLogEntity(_tmpId,_tmpUrl,_tmpRequestHeaders,_tmpStatus,_tmpFailureMessage,_tmpEventCount,_tmpTimestamp,_tmpClosedAt,_tmpLastEventId,_tmpRetryMs,_tmpHistoryCleared)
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
   * No suspend is needed because the query runs only when the returned Flow is collected. Rows
   * with equal timestamps come back in no set order.
   */
  public override fun getAllSseLogs(): Flow<List<SseLogEntity>> {
    val _sql: String = "SELECT * FROM SseLogEntity ORDER BY timestamp DESC"
    // The flow queries again whenever SseLogEntity is invalidated. Writes to SseEventEntity alone
    // do not trigger a new emission.
    return createFlow(__db, false, arrayOf("SseLogEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement belongs to one run of the query. Each invalidation prepares a new statement
      // and closes it in finally once the list is built.
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failure_message")
        val _columnIndexOfEventCount: Int = getColumnIndexOrThrow(_stmt, "event_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closed_at")
        val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(_stmt, "last_event_id")
        val _columnIndexOfRetryMs: Int = getColumnIndexOrThrow(_stmt, "retry_ms")
        val _columnIndexOfHistoryCleared: Int = getColumnIndexOrThrow(_stmt, "history_cleared")
        // An empty table gives an empty list, not null, and the Flow still emits it.
        val _result: MutableList<SseLogEntity> = mutableListOf()
        // step returns true once per row, so the loop adds one entity per row in timestamp DESC
        // order.
        while (_stmt.step()) {
          val _item: SseLogEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFailureMessage: String?
          if (_stmt.isNull(_columnIndexOfFailureMessage)) {
            _tmpFailureMessage = null
          } else {
            _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          }
          val _tmpEventCount: Long
          _tmpEventCount = _stmt.getLong(_columnIndexOfEventCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpClosedAt: Long?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
          }
          val _tmpLastEventId: String?
          if (_stmt.isNull(_columnIndexOfLastEventId)) {
            _tmpLastEventId = null
          } else {
            _tmpLastEventId = _stmt.getText(_columnIndexOfLastEventId)
          }
          val _tmpRetryMs: Long?
          if (_stmt.isNull(_columnIndexOfRetryMs)) {
            _tmpRetryMs = null
          } else {
            _tmpRetryMs = _stmt.getLong(_columnIndexOfRetryMs)
          }
          val _tmpHistoryCleared: Long
          _tmpHistoryCleared = _stmt.getLong(_columnIndexOfHistoryCleared)
          // The constructor call uses the same positional order as getSseLogById, so a change to
          // SseLogEntity's fields must be made in all three read methods.
          _item = SseLogEntity(_tmpId,_tmpUrl,_tmpRequestHeaders,_tmpStatus,_tmpFailureMessage,_tmpEventCount,_tmpTimestamp,_tmpClosedAt,_tmpLastEventId,_tmpRetryMs,_tmpHistoryCleared)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of logs filtered by query and ordered by id descending. The next page starts
   * below afterId. Paging keys on id, not timestamp, so the order can differ from getAllSseLogs.
   */
  public override suspend fun getSseLogsPage(
    query: String,
    afterId: Long?,
    limit: Long,
  ): List<SseLogEntity> {
    // trimMargin removes everything up to each | marker, which leaves a leading blank line that
    // SQLite ignores. Because url and status each have their own LIKE, query is bound twice. An
    // empty query becomes '%%' and matches every row. SQLite's default LIKE ignores ASCII case, so
    // "ok" also matches "OK".
    val _sql: String = """
        |
        |        SELECT * FROM SseLogEntity
        |        WHERE (url LIKE '%' || ? || '%'
        |           OR status LIKE '%' || ? || '%')
        |        AND (? IS NULL OR id < ?)
        |        ORDER BY id DESC
        |        LIMIT ?
        |        
        """.trimMargin()
    // The method is a one-shot read, not a Flow, so the caller must ask for the next page again to
    // see newer rows.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters 1 and 2 both take query, one for the url LIKE and one for the status LIKE.
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        // afterId is bound twice, at 3 and at 4, because the clause (? IS NULL OR id < ?) reads it
        // twice. When it is null the first test is true and no id bound applies, so the call
        // returns the first page.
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
        // LIMIT takes limit as given. For example, afterId 50 with limit 20 returns at most 20
        // rows, ids 49 and below, and the smallest id on that page becomes the next afterId. A
        // limit of 0 returns an empty list, and in SQLite a negative limit applies no bound.
        _stmt.bindLong(_argIndex, limit)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRequestHeaders: Int = getColumnIndexOrThrow(_stmt, "request_headers")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfFailureMessage: Int = getColumnIndexOrThrow(_stmt, "failure_message")
        val _columnIndexOfEventCount: Int = getColumnIndexOrThrow(_stmt, "event_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfClosedAt: Int = getColumnIndexOrThrow(_stmt, "closed_at")
        val _columnIndexOfLastEventId: Int = getColumnIndexOrThrow(_stmt, "last_event_id")
        val _columnIndexOfRetryMs: Int = getColumnIndexOrThrow(_stmt, "retry_ms")
        val _columnIndexOfHistoryCleared: Int = getColumnIndexOrThrow(_stmt, "history_cleared")
        val _result: MutableList<SseLogEntity> = mutableListOf()
        // Fewer rows than limit means the filter has no older matches left.
        while (_stmt.step()) {
          val _item: SseLogEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRequestHeaders: String
          _tmpRequestHeaders = _stmt.getText(_columnIndexOfRequestHeaders)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpFailureMessage: String?
          if (_stmt.isNull(_columnIndexOfFailureMessage)) {
            _tmpFailureMessage = null
          } else {
            _tmpFailureMessage = _stmt.getText(_columnIndexOfFailureMessage)
          }
          val _tmpEventCount: Long
          _tmpEventCount = _stmt.getLong(_columnIndexOfEventCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpClosedAt: Long?
          if (_stmt.isNull(_columnIndexOfClosedAt)) {
            _tmpClosedAt = null
          } else {
            _tmpClosedAt = _stmt.getLong(_columnIndexOfClosedAt)
          }
          val _tmpLastEventId: String?
          if (_stmt.isNull(_columnIndexOfLastEventId)) {
            _tmpLastEventId = null
          } else {
            _tmpLastEventId = _stmt.getText(_columnIndexOfLastEventId)
          }
          val _tmpRetryMs: Long?
          if (_stmt.isNull(_columnIndexOfRetryMs)) {
            _tmpRetryMs = null
          } else {
            _tmpRetryMs = _stmt.getLong(_columnIndexOfRetryMs)
          }
          val _tmpHistoryCleared: Long
          _tmpHistoryCleared = _stmt.getLong(_columnIndexOfHistoryCleared)
          _item = SseLogEntity(_tmpId,_tmpUrl,_tmpRequestHeaders,_tmpStatus,_tmpFailureMessage,_tmpEventCount,_tmpTimestamp,_tmpClosedAt,_tmpLastEventId,_tmpRetryMs,_tmpHistoryCleared)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the events for one connection id, oldest first. Events with equal timestamps have no
   * set order between them.
   */
  public override fun getSseEventsByConnectionId(connectionId: Long): Flow<List<SseEventEntity>> {
    // The single placeholder takes connectionId. An id with no events gives an empty list rather
    // than an error.
    val _sql: String = "SELECT * FROM SseEventEntity WHERE connection_id = ? ORDER BY timestamp ASC"
    // The flow watches only SseEventEntity. A change to the parent log row does not make it emit
    // again.
    return createFlow(__db, false, arrayOf("SseEventEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // As in the other reads, the statement is prepared fresh for each query run and closed in
      // finally, whether the mapping succeeds or throws.
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, connectionId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfConnectionId: Int = getColumnIndexOrThrow(_stmt, "connection_id")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "event_type")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
        val _columnIndexOfRetryMs: Int = getColumnIndexOrThrow(_stmt, "retry_ms")
        val _columnIndexOfByteCount: Int = getColumnIndexOrThrow(_stmt, "byte_count")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<SseEventEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SseEventEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpConnectionId: Long
          _tmpConnectionId = _stmt.getLong(_columnIndexOfConnectionId)
          val _tmpEventType: String?
          if (_stmt.isNull(_columnIndexOfEventType)) {
            _tmpEventType = null
          } else {
            _tmpEventType = _stmt.getText(_columnIndexOfEventType)
          }
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpEventId: String?
          if (_stmt.isNull(_columnIndexOfEventId)) {
            _tmpEventId = null
          } else {
            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          }
          val _tmpRetryMs: Long?
          if (_stmt.isNull(_columnIndexOfRetryMs)) {
            _tmpRetryMs = null
          } else {
            _tmpRetryMs = _stmt.getLong(_columnIndexOfRetryMs)
          }
          val _tmpByteCount: Long
          _tmpByteCount = _stmt.getLong(_columnIndexOfByteCount)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // The arguments follow SseEventEntity's constructor order: id, connectionId, eventType,
          // data, eventId, retryMs, byteCount, timestamp.
          _item = SseEventEntity(_tmpId,_tmpConnectionId,_tmpEventType,_tmpData,_tmpEventId,_tmpRetryMs,_tmpByteCount,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the five listed columns for one log. A null argument stores NULL and does not keep
   * the old value. url, request_headers, event_count, timestamp and history_cleared are left
   * untouched. An id that matches no row changes nothing and raises no error.
   */
  public override suspend fun updateSseLog(
    status: String,
    failureMessage: String?,
    closedAt: Long?,
    lastEventId: String?,
    retryMs: Long?,
    id: Long,
  ): Unit {
    // The five SET placeholders are numbered 1 to 5 in the order they are written, so changing the
    // SET list means renumbering every bind below.
    val _sql: String = """
        |
        |        UPDATE SseLogEntity SET
        |            status = ?,
        |            failure_message = ?,
        |            closed_at = ?,
        |            last_event_id = ?,
        |            retry_ms = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    // The update runs as a writable transaction, like the inserts.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // status is non-null and always overwrites the stored value.
        _stmt.bindText(_argIndex, status)
        _argIndex = 2
        if (failureMessage == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, failureMessage)
        }
        _argIndex = 3
        if (closedAt == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, closedAt)
        }
        _argIndex = 4
        if (lastEventId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastEventId)
        }
        _argIndex = 5
        if (retryMs == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, retryMs)
        }
        _argIndex = 6
        // id is bound last, at 6, to match the WHERE clause that follows the SET list.
        _stmt.bindLong(_argIndex, id)
        // A single step runs the UPDATE. The number of changed rows is not read, so a missed id
        // cannot be detected from here.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every log row. SseEventEntity declares ON DELETE CASCADE on connection_id and foreign
   * keys are switched on when the database opens, so the events of the deleted logs go too.
   */
  public override suspend fun deleteAllSseLogs(): Unit {
    val _sql: String = "DELETE FROM SseLogEntity"
    // The single DELETE statement runs in a transaction, so either all log rows go or none do.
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
   * Deletes only rows whose status is exactly 'Closed' or 'Failed'. The comparison is
   * case-sensitive, and open connections are kept. Through ON DELETE CASCADE the events of the
   * deleted logs are removed as well.
   */
  public override suspend fun deleteClosedSseLogs(): Unit {
    // The status values are written into the SQL itself, so the statement has no parameters to
    // bind.
    val _sql: String = "DELETE FROM SseLogEntity WHERE status IN ('Closed', 'Failed')"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks every log not already Closed or Failed as 'Closed'. closed_at, failure_message,
   * last_event_id and retry_ms keep their current values, which may be null.
   */
  public override suspend fun closeStaleSseLogs(): Unit {
    // For example, a row with status 'Open' or 'closed' becomes 'Closed', because the NOT IN test
    // is case-sensitive, while 'Failed' stays 'Failed'.
    val _sql: String = "UPDATE SseLogEntity SET status = 'Closed' WHERE status NOT IN ('Closed', 'Failed')"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Running it a second time changes nothing, since every row the first run touched now
        // reads 'Closed'.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun incrementSseEventCount(id: Long): Unit {
    // The addition happens inside SQLite, so each call adds exactly one even when calls come close
    // together. For example, a stored event_count of 4 becomes 5. An id that matches no row
    // changes nothing and raises no error.
    val _sql: String = "UPDATE SseLogEntity SET event_count = event_count + 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id is the only parameter, at index 1.
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds its targets through the log rows that are Closed or Failed, and leaves those log rows in
   * place. Once deleteClosedSseLogs has run, the subquery returns no ids; the events of those logs
   * were already removed by ON DELETE CASCADE.
   */
  public override suspend fun deleteClosedSseEvents(): Unit {
    // The subquery reads SseLogEntity within the same statement, so the logs that are Closed or
    // Failed at that moment decide which events are deleted.
    val _sql: String = "DELETE FROM SseEventEntity WHERE connection_id IN (SELECT id FROM SseLogEntity WHERE status IN ('Closed', 'Failed'))"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step deletes every matching event in one statement.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every event whatever its connection_id, including events for logs that are still
   * open. The log rows and their event_count values are left as they are.
   */
  public override suspend fun deleteAllSseEvents(): Unit {
    // With no WHERE clause, every row of SseEventEntity is deleted in one statement.
    val _sql: String = "DELETE FROM SseEventEntity"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column is bound and read as Long or String, so no Room type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
