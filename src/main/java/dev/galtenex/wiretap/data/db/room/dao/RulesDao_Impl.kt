/*
 * Stores and reads rules in the RuleEntity table for the RulesDao interface, binding and reading
 * its fifteen columns explicitly. Writes run through performSuspending as write transactions:
 * insert and update pass a RuleEntity to one of two adapter objects that bind the columns in a
 * fixed order, while deleteById and setEnabled prepare one-off statements. Reads find columns by
 * name and build RuleEntity objects from them; getById and getEnabled query once, and getAll
 * returns a Flow that queries again when the table changes. Every method works through the same
 * __db given to the constructor.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import dev.galtenex.wiretap.data.db.room.entity.RuleEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements RulesDao over the given RoomDatabase. Every method prepares its own statement and
 * closes it in a finally block, so a statement is released even when binding or stepping throws.
 * The Boolean enabled field is stored as INTEGER 1 or 0.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
public class RulesDao_Impl(
  __db: RoomDatabase,
) : RulesDao {
  /**
   * The database that every method passes to performSuspending or createFlow; the adapters below
   * do not hold it and are given a connection on each call.
   */
  private val __db: RoomDatabase

  /**
   * Assigns the constructor argument of the same name, because the property is declared without an
   * initializer.
   */
  init {
    this.__db = __db
  }

  /**
   * Inserts a rule with the caller's id. insert uses this adapter.
   */
  private val __insertAdapterOfRuleEntity: EntityInsertAdapter<RuleEntity> = object :
      EntityInsertAdapter<RuleEntity>() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id, and any other id is
    // inserted as given. OR ABORT makes a constraint conflict, such as an id that already exists,
    // fail this insert with an error instead of replacing or skipping the existing row.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `RuleEntity` (`id`,`method`,`url_matcher_type`,`url_pattern`,`header_matchers`,`body_matcher_type`,`body_pattern`,`action`,`mock_response_code`,`mock_response_body`,`mock_response_headers`,`throttle_delay_ms`,`throttle_delay_max_ms`,`enabled`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Parameter numbers must stay in step with the column list: id is 1 and created_at is 15.
    // Inserting a column shifts every later number.
    protected override fun bind(statement: SQLiteStatement, entity: RuleEntity) {
      // For insert, an id of 0 binds 0 here and nullif turns it into NULL, so SQLite picks the id;
      // an entity with id 12 binds 12, keeps it, and insertAndReturnId then returns 12.
      statement.bindLong(1, entity.id)
      // method is a non-null String, so it is bound directly with no NULL branch; the same holds
      // for action at parameter 8 and created_at at 15.
      statement.bindText(2, entity.method)
      // Nullable fields are bound as SQL NULL, never as a default such as 0 or an empty string.
      val _tmpUrlMatcherType: String? = entity.urlMatcherType
      // Example: a rule with urlPattern null and urlMatcherType set binds text at 3 and NULL at 4;
      // getById later sees isNull true for url_pattern and returns null, so the round trip keeps
      // null apart from an empty string.
      if (_tmpUrlMatcherType == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpUrlMatcherType)
      }
      val _tmpUrlPattern: String? = entity.urlPattern
      if (_tmpUrlPattern == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpUrlPattern)
      }
      // headerMatchers, like the mock body and headers below, is a single String stored whole;
      // this DAO never parses or checks what it contains.
      val _tmpHeaderMatchers: String? = entity.headerMatchers
      if (_tmpHeaderMatchers == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpHeaderMatchers)
      }
      val _tmpBodyMatcherType: String? = entity.bodyMatcherType
      if (_tmpBodyMatcherType == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpBodyMatcherType)
      }
      val _tmpBodyPattern: String? = entity.bodyPattern
      if (_tmpBodyPattern == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpBodyPattern)
      }
      statement.bindText(8, entity.action)
      // A mock code such as 404 binds as the integer 404 and null binds NULL, so a later read
      // returns null, not 0, for a rule without a mock code.
      val _tmpMockResponseCode: Long? = entity.mockResponseCode
      if (_tmpMockResponseCode == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpMockResponseCode)
      }
      val _tmpMockResponseBody: String? = entity.mockResponseBody
      if (_tmpMockResponseBody == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpMockResponseBody)
      }
      val _tmpMockResponseHeaders: String? = entity.mockResponseHeaders
      if (_tmpMockResponseHeaders == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpMockResponseHeaders)
      }
      // throttleDelayMs and throttleDelayMaxMs are bound independently and never compared here, so
      // any pair, including one null and one set, or the first larger than the second, is stored
      // as passed.
      val _tmpThrottleDelayMs: Long? = entity.throttleDelayMs
      if (_tmpThrottleDelayMs == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpThrottleDelayMs)
      }
      val _tmpThrottleDelayMaxMs: Long? = entity.throttleDelayMaxMs
      if (_tmpThrottleDelayMaxMs == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmpThrottleDelayMaxMs)
      }
      // enabled is stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.enabled) 1 else 0
      // bindLong takes a Long, so the Int 1 or 0 is widened before binding.
      statement.bindLong(14, _tmp.toLong())
      // created_at is bound exactly as the caller set it; nothing here stamps the current time, so
      // the newest-first order of getAll and getEnabled follows whatever values callers supply.
      statement.bindLong(15, entity.createdAt)
    }
  }

  /**
   * Rewrites every column of the row whose id equals entity.id. update uses this adapter.
   */
  private val __updateAdapterOfRuleEntity: EntityDeleteOrUpdateAdapter<RuleEntity> = object :
      EntityDeleteOrUpdateAdapter<RuleEntity>() {
    // The SET list takes parameters 1 to 15 and the WHERE clause takes 16. Both id slots get
    // entity.id, so the id itself never changes. OR ABORT makes a constraint conflict fail the
    // update with an error.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `RuleEntity` SET `id` = ?,`method` = ?,`url_matcher_type` = ?,`url_pattern` = ?,`header_matchers` = ?,`body_matcher_type` = ?,`body_pattern` = ?,`action` = ?,`mock_response_code` = ?,`mock_response_body` = ?,`mock_response_headers` = ?,`throttle_delay_ms` = ?,`throttle_delay_max_ms` = ?,`enabled` = ?,`created_at` = ? WHERE `id` = ?"

    // Binds parameters 1 to 15 in the same order and with the same null handling as the insert
    // adapter; a column added to one bind must be added to the other, and to both column lists, at
    // the same position.
    protected override fun bind(statement: SQLiteStatement, entity: RuleEntity) {
      // Unlike insert, id is bound plainly with no nullif, so an entity with id 0 sets id to 0 and
      // matches only a row whose id is 0.
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.method)
      val _tmpUrlMatcherType: String? = entity.urlMatcherType
      if (_tmpUrlMatcherType == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpUrlMatcherType)
      }
      val _tmpUrlPattern: String? = entity.urlPattern
      if (_tmpUrlPattern == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpUrlPattern)
      }
      val _tmpHeaderMatchers: String? = entity.headerMatchers
      if (_tmpHeaderMatchers == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpHeaderMatchers)
      }
      val _tmpBodyMatcherType: String? = entity.bodyMatcherType
      if (_tmpBodyMatcherType == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpBodyMatcherType)
      }
      val _tmpBodyPattern: String? = entity.bodyPattern
      if (_tmpBodyPattern == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpBodyPattern)
      }
      statement.bindText(8, entity.action)
      val _tmpMockResponseCode: Long? = entity.mockResponseCode
      if (_tmpMockResponseCode == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpMockResponseCode)
      }
      val _tmpMockResponseBody: String? = entity.mockResponseBody
      if (_tmpMockResponseBody == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpMockResponseBody)
      }
      val _tmpMockResponseHeaders: String? = entity.mockResponseHeaders
      if (_tmpMockResponseHeaders == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpMockResponseHeaders)
      }
      val _tmpThrottleDelayMs: Long? = entity.throttleDelayMs
      if (_tmpThrottleDelayMs == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpThrottleDelayMs)
      }
      val _tmpThrottleDelayMaxMs: Long? = entity.throttleDelayMaxMs
      if (_tmpThrottleDelayMaxMs == null) {
        statement.bindNull(13)
      } else {
        statement.bindLong(13, _tmpThrottleDelayMaxMs)
      }
      // Converted the same way as in insert, so update can also switch enabled; setEnabled changes
      // that one column without rewriting the rest.
      val _tmp: Int = if (entity.enabled) 1 else 0
      statement.bindLong(14, _tmp.toLong())
      // created_at is rewritten too, so updating with a different createdAt moves the rule within
      // the newest-first order of getAll.
      statement.bindLong(15, entity.createdAt)
      // The key for the WHERE clause, after all 15 SET values.
      statement.bindLong(16, entity.id)
    }
  }

  /**
   * Runs as a write inside a transaction and returns the rowid of the inserted row. An entity with
   * id 0 gets a new id; any other id is kept.
   */
  public override suspend fun insert(entity: RuleEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRuleEntity.insertAndReturnId(_connection, entity)
    // Example: an entity with id 0 returns the id SQLite chose, and an entity with id 9 returns 9.
    _result
  }

  /**
   * Overwrites the stored rule that has entity.id. The number of changed rows that handle returns
   * is dropped, so an id that matches no row changes nothing and raises no error.
   */
  public override suspend fun update(entity: RuleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRuleEntity.handle(_connection, entity)
  }

  /**
   * Removes one rule. An id that matches no row changes nothing and raises no error.
   */
  public override suspend fun deleteById(id: Long): Unit {
    // Example: deleteById(3) removes row 3, and a second deleteById(3) finds nothing and returns
    // normally.
    val _sql: String = "DELETE FROM RuleEntity WHERE id = ?"
    // false, true: a write run inside a transaction, the same mode as insert and update.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try opens right after prepare, so close in finally runs only on a statement that was
      // created; an exception from prepare itself leaves nothing to close.
      try {
        var _argIndex: Int = 1
        // _argIndex is the 1-based position of the single ? in _sql.
        _stmt.bindLong(_argIndex, id)
        // A DELETE yields no rows, so one step runs it to completion; its Boolean result is not
        // used and the method returns Unit.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one rule by id and returns null when no row matches. Only the first row is read.
   */
  public override suspend fun getById(id: Long): RuleEntity? {
    // Example: getById(7) binds 7; if row 7 exists its columns are copied into a RuleEntity,
    // otherwise the single step returns false and the result is null.
    val _sql: String = "SELECT * FROM RuleEntity WHERE id = ?"
    // Read-only, with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding comes before the column lookups; both need only the prepared statement, not a
        // stepped row.
        _stmt.bindLong(_argIndex, id)
        // SELECT * is matched by column name, not position. Each lookup throws if the table lacks
        // that column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfUrlMatcherType: Int = getColumnIndexOrThrow(_stmt, "url_matcher_type")
        val _columnIndexOfUrlPattern: Int = getColumnIndexOrThrow(_stmt, "url_pattern")
        val _columnIndexOfHeaderMatchers: Int = getColumnIndexOrThrow(_stmt, "header_matchers")
        val _columnIndexOfBodyMatcherType: Int = getColumnIndexOrThrow(_stmt, "body_matcher_type")
        val _columnIndexOfBodyPattern: Int = getColumnIndexOrThrow(_stmt, "body_pattern")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfMockResponseCode: Int = getColumnIndexOrThrow(_stmt, "mock_response_code")
        val _columnIndexOfMockResponseBody: Int = getColumnIndexOrThrow(_stmt, "mock_response_body")
        val _columnIndexOfMockResponseHeaders: Int = getColumnIndexOrThrow(_stmt, "mock_response_headers")
        val _columnIndexOfThrottleDelayMs: Int = getColumnIndexOrThrow(_stmt, "throttle_delay_ms")
        val _columnIndexOfThrottleDelayMaxMs: Int = getColumnIndexOrThrow(_stmt, "throttle_delay_max_ms")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        // All fifteen indexes are looked up before the first step, so a missing column throws even
        // when no row matches the id.
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // Declared without a value and assigned once in each branch below, so it is definitely set
        // when returned.
        val _result: RuleEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMethod: String
          // method is read with getText and no isNull check, matching its non-null String type in
          // RuleEntity; action and created_at are read the same way.
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpUrlMatcherType: String?
          if (_stmt.isNull(_columnIndexOfUrlMatcherType)) {
            // SQL NULL becomes Kotlin null here, the reverse of bindNull in the adapters.
            _tmpUrlMatcherType = null
          } else {
            _tmpUrlMatcherType = _stmt.getText(_columnIndexOfUrlMatcherType)
          }
          val _tmpUrlPattern: String?
          if (_stmt.isNull(_columnIndexOfUrlPattern)) {
            _tmpUrlPattern = null
          } else {
            _tmpUrlPattern = _stmt.getText(_columnIndexOfUrlPattern)
          }
          val _tmpHeaderMatchers: String?
          if (_stmt.isNull(_columnIndexOfHeaderMatchers)) {
            _tmpHeaderMatchers = null
          } else {
            _tmpHeaderMatchers = _stmt.getText(_columnIndexOfHeaderMatchers)
          }
          val _tmpBodyMatcherType: String?
          if (_stmt.isNull(_columnIndexOfBodyMatcherType)) {
            _tmpBodyMatcherType = null
          } else {
            _tmpBodyMatcherType = _stmt.getText(_columnIndexOfBodyMatcherType)
          }
          val _tmpBodyPattern: String?
          if (_stmt.isNull(_columnIndexOfBodyPattern)) {
            _tmpBodyPattern = null
          } else {
            _tmpBodyPattern = _stmt.getText(_columnIndexOfBodyPattern)
          }
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpMockResponseCode: Long?
          if (_stmt.isNull(_columnIndexOfMockResponseCode)) {
            _tmpMockResponseCode = null
          } else {
            // Integer columns that may be NULL, such as this one and both throttle delays, are
            // tested with isNull before getLong, so a stored NULL gives null and never 0.
            _tmpMockResponseCode = _stmt.getLong(_columnIndexOfMockResponseCode)
          }
          val _tmpMockResponseBody: String?
          if (_stmt.isNull(_columnIndexOfMockResponseBody)) {
            _tmpMockResponseBody = null
          } else {
            _tmpMockResponseBody = _stmt.getText(_columnIndexOfMockResponseBody)
          }
          val _tmpMockResponseHeaders: String?
          if (_stmt.isNull(_columnIndexOfMockResponseHeaders)) {
            _tmpMockResponseHeaders = null
          } else {
            _tmpMockResponseHeaders = _stmt.getText(_columnIndexOfMockResponseHeaders)
          }
          val _tmpThrottleDelayMs: Long?
          if (_stmt.isNull(_columnIndexOfThrottleDelayMs)) {
            _tmpThrottleDelayMs = null
          } else {
            _tmpThrottleDelayMs = _stmt.getLong(_columnIndexOfThrottleDelayMs)
          }
          val _tmpThrottleDelayMaxMs: Long?
          if (_stmt.isNull(_columnIndexOfThrottleDelayMaxMs)) {
            _tmpThrottleDelayMaxMs = null
          } else {
            _tmpThrottleDelayMaxMs = _stmt.getLong(_columnIndexOfThrottleDelayMaxMs)
          }
          // The stored 1 reads back as true and 0 as false.
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          // The test is != 0, so any nonzero value, such as 2 or -1, also reads as true; only 0
          // reads as false.
          _tmpEnabled = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Arguments are passed by position in the same order as the columns; if RuleEntity's
          // constructor parameters were reordered, fields of the same type, such as the String
          // patterns, could swap without a compile error.
          _result = RuleEntity(_tmpId,_tmpMethod,_tmpUrlMatcherType,_tmpUrlPattern,_tmpHeaderMatchers,_tmpBodyMatcherType,_tmpBodyPattern,_tmpAction,_tmpMockResponseCode,_tmpMockResponseBody,_tmpMockResponseHeaders,_tmpThrottleDelayMs,_tmpThrottleDelayMaxMs,_tmpEnabled,_tmpCreatedAt)
        } else {
          // step returned false, so no row has this id and the caller gets null instead of an
          // exception.
          _result = null
        }
        // The try's last expression is the value performSuspending returns; finally closes the
        // statement after this value has been computed.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rules, newest created_at first. Rules with the same created_at come in descending
   * id order, so the most recently inserted one leads. The list is empty when the table is empty.
   */
  public override fun getAll(): Flow<List<RuleEntity>> {
    // Example: rows (id 1, created_at 200), (id 2, created_at 200) and (id 3, created_at 100) come
    // out as id 2, then id 1, then id 3.
    val _sql: String = "SELECT * FROM RuleEntity ORDER BY created_at DESC, id DESC"
    // The flow queries again whenever RuleEntity is invalidated, including by setEnabled.
    return createFlow(__db, false, arrayOf("RuleEntity")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfUrlMatcherType: Int = getColumnIndexOrThrow(_stmt, "url_matcher_type")
        val _columnIndexOfUrlPattern: Int = getColumnIndexOrThrow(_stmt, "url_pattern")
        val _columnIndexOfHeaderMatchers: Int = getColumnIndexOrThrow(_stmt, "header_matchers")
        val _columnIndexOfBodyMatcherType: Int = getColumnIndexOrThrow(_stmt, "body_matcher_type")
        val _columnIndexOfBodyPattern: Int = getColumnIndexOrThrow(_stmt, "body_pattern")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfMockResponseCode: Int = getColumnIndexOrThrow(_stmt, "mock_response_code")
        val _columnIndexOfMockResponseBody: Int = getColumnIndexOrThrow(_stmt, "mock_response_body")
        val _columnIndexOfMockResponseHeaders: Int = getColumnIndexOrThrow(_stmt, "mock_response_headers")
        val _columnIndexOfThrottleDelayMs: Int = getColumnIndexOrThrow(_stmt, "throttle_delay_ms")
        val _columnIndexOfThrottleDelayMaxMs: Int = getColumnIndexOrThrow(_stmt, "throttle_delay_max_ms")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // A new list is built on each run of the query, so a list already emitted does not change
        // when the flow emits again.
        val _result: MutableList<RuleEntity> = mutableListOf()
        // step returns true once per row and false after the last, so an empty table ends the loop
        // at once and the flow emits an empty list.
        while (_stmt.step()) {
          val _item: RuleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMethod: String
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpUrlMatcherType: String?
          if (_stmt.isNull(_columnIndexOfUrlMatcherType)) {
            _tmpUrlMatcherType = null
          } else {
            _tmpUrlMatcherType = _stmt.getText(_columnIndexOfUrlMatcherType)
          }
          val _tmpUrlPattern: String?
          if (_stmt.isNull(_columnIndexOfUrlPattern)) {
            _tmpUrlPattern = null
          } else {
            _tmpUrlPattern = _stmt.getText(_columnIndexOfUrlPattern)
          }
          val _tmpHeaderMatchers: String?
          if (_stmt.isNull(_columnIndexOfHeaderMatchers)) {
            _tmpHeaderMatchers = null
          } else {
            _tmpHeaderMatchers = _stmt.getText(_columnIndexOfHeaderMatchers)
          }
          val _tmpBodyMatcherType: String?
          if (_stmt.isNull(_columnIndexOfBodyMatcherType)) {
            _tmpBodyMatcherType = null
          } else {
            _tmpBodyMatcherType = _stmt.getText(_columnIndexOfBodyMatcherType)
          }
          val _tmpBodyPattern: String?
          if (_stmt.isNull(_columnIndexOfBodyPattern)) {
            _tmpBodyPattern = null
          } else {
            _tmpBodyPattern = _stmt.getText(_columnIndexOfBodyPattern)
          }
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpMockResponseCode: Long?
          if (_stmt.isNull(_columnIndexOfMockResponseCode)) {
            _tmpMockResponseCode = null
          } else {
            _tmpMockResponseCode = _stmt.getLong(_columnIndexOfMockResponseCode)
          }
          val _tmpMockResponseBody: String?
          if (_stmt.isNull(_columnIndexOfMockResponseBody)) {
            _tmpMockResponseBody = null
          } else {
            _tmpMockResponseBody = _stmt.getText(_columnIndexOfMockResponseBody)
          }
          val _tmpMockResponseHeaders: String?
          if (_stmt.isNull(_columnIndexOfMockResponseHeaders)) {
            _tmpMockResponseHeaders = null
          } else {
            _tmpMockResponseHeaders = _stmt.getText(_columnIndexOfMockResponseHeaders)
          }
          val _tmpThrottleDelayMs: Long?
          if (_stmt.isNull(_columnIndexOfThrottleDelayMs)) {
            _tmpThrottleDelayMs = null
          } else {
            _tmpThrottleDelayMs = _stmt.getLong(_columnIndexOfThrottleDelayMs)
          }
          val _tmpThrottleDelayMaxMs: Long?
          if (_stmt.isNull(_columnIndexOfThrottleDelayMaxMs)) {
            _tmpThrottleDelayMaxMs = null
          } else {
            _tmpThrottleDelayMaxMs = _stmt.getLong(_columnIndexOfThrottleDelayMaxMs)
          }
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RuleEntity(_tmpId,_tmpMethod,_tmpUrlMatcherType,_tmpUrlPattern,_tmpHeaderMatchers,_tmpBodyMatcherType,_tmpBodyPattern,_tmpAction,_tmpMockResponseCode,_tmpMockResponseBody,_tmpMockResponseHeaders,_tmpThrottleDelayMs,_tmpThrottleDelayMaxMs,_tmpEnabled,_tmpCreatedAt)
          // Rows are appended in the order SQLite returns them, so the list keeps the ORDER BY
          // order.
          _result.add(_item)
        }
        // This list is the value the flow emits for this run.
        _result
      } finally {
        // Closed after every run, so each new query prepares a fresh statement.
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the rules whose enabled column is 1, in the same newest-first order as getAll.
   * The list is read once and does not follow later changes.
   */
  public override suspend fun getEnabled(): List<RuleEntity> {
    // Because this DAO's adapters and setEnabled store only 1 or 0, the enabled = 1 filter matches
    // exactly the rows that read back as true.
    val _sql: String = "SELECT * FROM RuleEntity WHERE enabled = 1 ORDER BY created_at DESC, id DESC"
    // Read-only, with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column lookups and row mapping repeat those in getById and getAll, so a column change
        // must be made in all three reads.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMethod: Int = getColumnIndexOrThrow(_stmt, "method")
        val _columnIndexOfUrlMatcherType: Int = getColumnIndexOrThrow(_stmt, "url_matcher_type")
        val _columnIndexOfUrlPattern: Int = getColumnIndexOrThrow(_stmt, "url_pattern")
        val _columnIndexOfHeaderMatchers: Int = getColumnIndexOrThrow(_stmt, "header_matchers")
        val _columnIndexOfBodyMatcherType: Int = getColumnIndexOrThrow(_stmt, "body_matcher_type")
        val _columnIndexOfBodyPattern: Int = getColumnIndexOrThrow(_stmt, "body_pattern")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfMockResponseCode: Int = getColumnIndexOrThrow(_stmt, "mock_response_code")
        val _columnIndexOfMockResponseBody: Int = getColumnIndexOrThrow(_stmt, "mock_response_body")
        val _columnIndexOfMockResponseHeaders: Int = getColumnIndexOrThrow(_stmt, "mock_response_headers")
        val _columnIndexOfThrottleDelayMs: Int = getColumnIndexOrThrow(_stmt, "throttle_delay_ms")
        val _columnIndexOfThrottleDelayMaxMs: Int = getColumnIndexOrThrow(_stmt, "throttle_delay_max_ms")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // When no rule is enabled, the result is an empty list, not null.
        val _result: MutableList<RuleEntity> = mutableListOf()
        // Every row here already satisfies enabled = 1, and the mapping below still reads the
        // column, so each item comes back with enabled true.
        while (_stmt.step()) {
          val _item: RuleEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMethod: String
          _tmpMethod = _stmt.getText(_columnIndexOfMethod)
          val _tmpUrlMatcherType: String?
          if (_stmt.isNull(_columnIndexOfUrlMatcherType)) {
            _tmpUrlMatcherType = null
          } else {
            _tmpUrlMatcherType = _stmt.getText(_columnIndexOfUrlMatcherType)
          }
          val _tmpUrlPattern: String?
          if (_stmt.isNull(_columnIndexOfUrlPattern)) {
            _tmpUrlPattern = null
          } else {
            _tmpUrlPattern = _stmt.getText(_columnIndexOfUrlPattern)
          }
          val _tmpHeaderMatchers: String?
          if (_stmt.isNull(_columnIndexOfHeaderMatchers)) {
            _tmpHeaderMatchers = null
          } else {
            _tmpHeaderMatchers = _stmt.getText(_columnIndexOfHeaderMatchers)
          }
          val _tmpBodyMatcherType: String?
          if (_stmt.isNull(_columnIndexOfBodyMatcherType)) {
            _tmpBodyMatcherType = null
          } else {
            _tmpBodyMatcherType = _stmt.getText(_columnIndexOfBodyMatcherType)
          }
          val _tmpBodyPattern: String?
          if (_stmt.isNull(_columnIndexOfBodyPattern)) {
            _tmpBodyPattern = null
          } else {
            _tmpBodyPattern = _stmt.getText(_columnIndexOfBodyPattern)
          }
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpMockResponseCode: Long?
          if (_stmt.isNull(_columnIndexOfMockResponseCode)) {
            _tmpMockResponseCode = null
          } else {
            _tmpMockResponseCode = _stmt.getLong(_columnIndexOfMockResponseCode)
          }
          val _tmpMockResponseBody: String?
          if (_stmt.isNull(_columnIndexOfMockResponseBody)) {
            _tmpMockResponseBody = null
          } else {
            _tmpMockResponseBody = _stmt.getText(_columnIndexOfMockResponseBody)
          }
          val _tmpMockResponseHeaders: String?
          if (_stmt.isNull(_columnIndexOfMockResponseHeaders)) {
            _tmpMockResponseHeaders = null
          } else {
            _tmpMockResponseHeaders = _stmt.getText(_columnIndexOfMockResponseHeaders)
          }
          val _tmpThrottleDelayMs: Long?
          if (_stmt.isNull(_columnIndexOfThrottleDelayMs)) {
            _tmpThrottleDelayMs = null
          } else {
            _tmpThrottleDelayMs = _stmt.getLong(_columnIndexOfThrottleDelayMs)
          }
          val _tmpThrottleDelayMaxMs: Long?
          if (_stmt.isNull(_columnIndexOfThrottleDelayMaxMs)) {
            _tmpThrottleDelayMaxMs = null
          } else {
            _tmpThrottleDelayMaxMs = _stmt.getLong(_columnIndexOfThrottleDelayMaxMs)
          }
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = RuleEntity(_tmpId,_tmpMethod,_tmpUrlMatcherType,_tmpUrlPattern,_tmpHeaderMatchers,_tmpBodyMatcherType,_tmpBodyPattern,_tmpAction,_tmpMockResponseCode,_tmpMockResponseBody,_tmpMockResponseHeaders,_tmpThrottleDelayMs,_tmpThrottleDelayMaxMs,_tmpEnabled,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing here ends the read; the returned list holds plain RuleEntity objects that need
        // no open statement.
        _stmt.close()
      }
    }
  }

  /**
   * Switches one rule on or off and leaves every other column untouched. An id that matches no row
   * changes nothing and raises no error.
   */
  public override suspend fun setEnabled(id: Long, enabled: Boolean): Unit {
    // Example: setEnabled(5, false) binds 0 to the first ? and 5 to the second, running UPDATE
    // RuleEntity SET enabled = 0 WHERE id = 5.
    val _sql: String = "UPDATE RuleEntity SET enabled = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Boolean is bound as 1 or 0, matching what the adapters store.
        val _tmp: Int = if (enabled) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // Parameter 1 is the SET value and parameter 2 is the id, in the order the ? marks appear
        // in _sql.
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // One step runs the UPDATE; a rule already in the requested state still matches and is
        // written again with the same value.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list because every column here maps directly to Long, String or Boolean, and
   * Room stores a Boolean as INTEGER without a type converter.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
