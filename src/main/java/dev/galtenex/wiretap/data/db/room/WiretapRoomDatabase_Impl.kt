package dev.galtenex.wiretap.data.db.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import dev.galtenex.wiretap.data.db.room.dao.HttpLogsDao
import dev.galtenex.wiretap.data.db.room.dao.HttpLogsDao_Impl
import dev.galtenex.wiretap.data.db.room.dao.RulesDao
import dev.galtenex.wiretap.data.db.room.dao.RulesDao_Impl
import dev.galtenex.wiretap.data.db.room.dao.SocketLogsDao
import dev.galtenex.wiretap.data.db.room.dao.SocketLogsDao_Impl
import dev.galtenex.wiretap.data.db.room.dao.SseLogsDao
import dev.galtenex.wiretap.data.db.room.dao.SseLogsDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WiretapRoomDatabase_Impl : WiretapRoomDatabase() {
  private val _httpLogsDao: Lazy<HttpLogsDao> = lazy {
    HttpLogsDao_Impl(this)
  }

  private val _rulesDao: Lazy<RulesDao> = lazy {
    RulesDao_Impl(this)
  }

  private val _socketLogsDao: Lazy<SocketLogsDao> = lazy {
    SocketLogsDao_Impl(this)
  }

  private val _sseLogsDao: Lazy<SseLogsDao> = lazy {
    SseLogsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "8f19c48268e9a3fd901ddf2691a43ba9", "e3df755d4416feedf357a1242700ca9f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HttpLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `method` TEXT NOT NULL, `request_headers` TEXT NOT NULL DEFAULT '', `request_body` TEXT, `response_code` INTEGER NOT NULL, `response_headers` TEXT NOT NULL DEFAULT '', `response_body` TEXT, `duration_ms` INTEGER NOT NULL, `source` TEXT NOT NULL DEFAULT 'Network', `timestamp` INTEGER NOT NULL, `matched_rule_id` INTEGER, `protocol` TEXT, `remote_address` TEXT, `tls_protocol` TEXT, `cipher_suite` TEXT, `certificate_cn` TEXT, `issuer_cn` TEXT, `certificate_expiry` TEXT)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_http_log_timestamp` ON `HttpLogEntity` (`timestamp`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_http_log_response_code` ON `HttpLogEntity` (`response_code`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_http_log_method` ON `HttpLogEntity` (`method`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_http_log_source` ON `HttpLogEntity` (`source`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RuleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `method` TEXT NOT NULL DEFAULT '*', `url_matcher_type` TEXT, `url_pattern` TEXT, `header_matchers` TEXT, `body_matcher_type` TEXT, `body_pattern` TEXT, `action` TEXT NOT NULL, `mock_response_code` INTEGER, `mock_response_body` TEXT, `mock_response_headers` TEXT, `throttle_delay_ms` INTEGER, `throttle_delay_max_ms` INTEGER, `enabled` INTEGER NOT NULL DEFAULT 1, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_rule_enabled` ON `RuleEntity` (`enabled`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SocketLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `request_headers` TEXT NOT NULL DEFAULT '', `status` TEXT NOT NULL DEFAULT 'Connecting', `close_code` INTEGER, `close_reason` TEXT, `failure_message` TEXT, `message_count` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `closed_at` INTEGER, `protocol` TEXT, `remote_address` TEXT, `history_cleared` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_socket_log_timestamp` ON `SocketLogEntity` (`timestamp`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_socket_log_status` ON `SocketLogEntity` (`status`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SocketMessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `socket_id` INTEGER NOT NULL, `direction` TEXT NOT NULL, `content_type` TEXT NOT NULL, `content` TEXT NOT NULL, `byte_count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`socket_id`) REFERENCES `SocketLogEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SocketMessageEntity_socket_id` ON `SocketMessageEntity` (`socket_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SseLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `request_headers` TEXT NOT NULL DEFAULT '', `status` TEXT NOT NULL DEFAULT 'Connecting', `failure_message` TEXT, `event_count` INTEGER NOT NULL DEFAULT 0, `timestamp` INTEGER NOT NULL, `closed_at` INTEGER, `last_event_id` TEXT, `retry_ms` INTEGER, `history_cleared` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_sse_log_timestamp` ON `SseLogEntity` (`timestamp`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `idx_sse_log_status` ON `SseLogEntity` (`status`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SseEventEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `connection_id` INTEGER NOT NULL, `event_type` TEXT, `data` TEXT NOT NULL, `event_id` TEXT, `retry_ms` INTEGER, `byte_count` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`connection_id`) REFERENCES `SseLogEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SseEventEntity_connection_id` ON `SseEventEntity` (`connection_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f19c48268e9a3fd901ddf2691a43ba9')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `HttpLogEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `RuleEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SocketLogEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SocketMessageEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SseLogEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `SseEventEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsHttpLogEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHttpLogEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("method", TableInfo.Column("method", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("request_headers", TableInfo.Column("request_headers", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("request_body", TableInfo.Column("request_body", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("response_code", TableInfo.Column("response_code", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("response_headers", TableInfo.Column("response_headers", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("response_body", TableInfo.Column("response_body", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("duration_ms", TableInfo.Column("duration_ms", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("source", TableInfo.Column("source", "TEXT", true, 0, "'Network'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("matched_rule_id", TableInfo.Column("matched_rule_id", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("protocol", TableInfo.Column("protocol", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("remote_address", TableInfo.Column("remote_address", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("tls_protocol", TableInfo.Column("tls_protocol", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("cipher_suite", TableInfo.Column("cipher_suite", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("certificate_cn", TableInfo.Column("certificate_cn", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("issuer_cn", TableInfo.Column("issuer_cn", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsHttpLogEntity.put("certificate_expiry", TableInfo.Column("certificate_expiry",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHttpLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHttpLogEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesHttpLogEntity.add(TableInfo.Index("idx_http_log_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesHttpLogEntity.add(TableInfo.Index("idx_http_log_response_code", false,
            listOf("response_code"), listOf("ASC")))
        _indicesHttpLogEntity.add(TableInfo.Index("idx_http_log_method", false, listOf("method"),
            listOf("ASC")))
        _indicesHttpLogEntity.add(TableInfo.Index("idx_http_log_source", false, listOf("source"),
            listOf("ASC")))
        val _infoHttpLogEntity: TableInfo = TableInfo("HttpLogEntity", _columnsHttpLogEntity,
            _foreignKeysHttpLogEntity, _indicesHttpLogEntity)
        val _existingHttpLogEntity: TableInfo = TableInfo.read(connection, "HttpLogEntity")
        if (!_infoHttpLogEntity.equals(_existingHttpLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HttpLogEntity(dev.galtenex.wiretap.data.db.room.entity.HttpLogEntity).
              | Expected:
              |""".trimMargin() + _infoHttpLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingHttpLogEntity)
        }
        val _columnsRuleEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRuleEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("method", TableInfo.Column("method", "TEXT", true, 0, "'*'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("url_matcher_type", TableInfo.Column("url_matcher_type", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("url_pattern", TableInfo.Column("url_pattern", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("header_matchers", TableInfo.Column("header_matchers", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("body_matcher_type", TableInfo.Column("body_matcher_type", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("body_pattern", TableInfo.Column("body_pattern", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("action", TableInfo.Column("action", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("mock_response_code", TableInfo.Column("mock_response_code",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("mock_response_body", TableInfo.Column("mock_response_body", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("mock_response_headers", TableInfo.Column("mock_response_headers",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("throttle_delay_ms", TableInfo.Column("throttle_delay_ms", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("throttle_delay_max_ms", TableInfo.Column("throttle_delay_max_ms",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, "1",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRuleEntity.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRuleEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRuleEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRuleEntity.add(TableInfo.Index("idx_rule_enabled", false, listOf("enabled"),
            listOf("ASC")))
        val _infoRuleEntity: TableInfo = TableInfo("RuleEntity", _columnsRuleEntity,
            _foreignKeysRuleEntity, _indicesRuleEntity)
        val _existingRuleEntity: TableInfo = TableInfo.read(connection, "RuleEntity")
        if (!_infoRuleEntity.equals(_existingRuleEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RuleEntity(dev.galtenex.wiretap.data.db.room.entity.RuleEntity).
              | Expected:
              |""".trimMargin() + _infoRuleEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRuleEntity)
        }
        val _columnsSocketLogEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSocketLogEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("request_headers", TableInfo.Column("request_headers", "TEXT",
            true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("status", TableInfo.Column("status", "TEXT", true, 0,
            "'Connecting'", TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("close_code", TableInfo.Column("close_code", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("close_reason", TableInfo.Column("close_reason", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("failure_message", TableInfo.Column("failure_message", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("message_count", TableInfo.Column("message_count", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("closed_at", TableInfo.Column("closed_at", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("protocol", TableInfo.Column("protocol", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("remote_address", TableInfo.Column("remote_address", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketLogEntity.put("history_cleared", TableInfo.Column("history_cleared", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSocketLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSocketLogEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSocketLogEntity.add(TableInfo.Index("idx_socket_log_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesSocketLogEntity.add(TableInfo.Index("idx_socket_log_status", false,
            listOf("status"), listOf("ASC")))
        val _infoSocketLogEntity: TableInfo = TableInfo("SocketLogEntity", _columnsSocketLogEntity,
            _foreignKeysSocketLogEntity, _indicesSocketLogEntity)
        val _existingSocketLogEntity: TableInfo = TableInfo.read(connection, "SocketLogEntity")
        if (!_infoSocketLogEntity.equals(_existingSocketLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SocketLogEntity(dev.galtenex.wiretap.data.db.room.entity.SocketLogEntity).
              | Expected:
              |""".trimMargin() + _infoSocketLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSocketLogEntity)
        }
        val _columnsSocketMessageEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSocketMessageEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketMessageEntity.put("socket_id", TableInfo.Column("socket_id", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketMessageEntity.put("direction", TableInfo.Column("direction", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketMessageEntity.put("content_type", TableInfo.Column("content_type", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketMessageEntity.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketMessageEntity.put("byte_count", TableInfo.Column("byte_count", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSocketMessageEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSocketMessageEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSocketMessageEntity.add(TableInfo.ForeignKey("SocketLogEntity", "CASCADE",
            "NO ACTION", listOf("socket_id"), listOf("id")))
        val _indicesSocketMessageEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSocketMessageEntity.add(TableInfo.Index("index_SocketMessageEntity_socket_id", false,
            listOf("socket_id"), listOf("ASC")))
        val _infoSocketMessageEntity: TableInfo = TableInfo("SocketMessageEntity",
            _columnsSocketMessageEntity, _foreignKeysSocketMessageEntity,
            _indicesSocketMessageEntity)
        val _existingSocketMessageEntity: TableInfo = TableInfo.read(connection,
            "SocketMessageEntity")
        if (!_infoSocketMessageEntity.equals(_existingSocketMessageEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SocketMessageEntity(dev.galtenex.wiretap.data.db.room.entity.SocketMessageEntity).
              | Expected:
              |""".trimMargin() + _infoSocketMessageEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSocketMessageEntity)
        }
        val _columnsSseLogEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSseLogEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("request_headers", TableInfo.Column("request_headers", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("status", TableInfo.Column("status", "TEXT", true, 0, "'Connecting'",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("failure_message", TableInfo.Column("failure_message", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("event_count", TableInfo.Column("event_count", "INTEGER", true, 0,
            "0", TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("closed_at", TableInfo.Column("closed_at", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("last_event_id", TableInfo.Column("last_event_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("retry_ms", TableInfo.Column("retry_ms", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseLogEntity.put("history_cleared", TableInfo.Column("history_cleared", "INTEGER",
            true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSseLogEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSseLogEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSseLogEntity.add(TableInfo.Index("idx_sse_log_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        _indicesSseLogEntity.add(TableInfo.Index("idx_sse_log_status", false, listOf("status"),
            listOf("ASC")))
        val _infoSseLogEntity: TableInfo = TableInfo("SseLogEntity", _columnsSseLogEntity,
            _foreignKeysSseLogEntity, _indicesSseLogEntity)
        val _existingSseLogEntity: TableInfo = TableInfo.read(connection, "SseLogEntity")
        if (!_infoSseLogEntity.equals(_existingSseLogEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SseLogEntity(dev.galtenex.wiretap.data.db.room.entity.SseLogEntity).
              | Expected:
              |""".trimMargin() + _infoSseLogEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSseLogEntity)
        }
        val _columnsSseEventEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSseEventEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("connection_id", TableInfo.Column("connection_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("event_type", TableInfo.Column("event_type", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("data", TableInfo.Column("data", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("event_id", TableInfo.Column("event_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("retry_ms", TableInfo.Column("retry_ms", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("byte_count", TableInfo.Column("byte_count", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSseEventEntity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSseEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysSseEventEntity.add(TableInfo.ForeignKey("SseLogEntity", "CASCADE", "NO ACTION",
            listOf("connection_id"), listOf("id")))
        val _indicesSseEventEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSseEventEntity.add(TableInfo.Index("index_SseEventEntity_connection_id", false,
            listOf("connection_id"), listOf("ASC")))
        val _infoSseEventEntity: TableInfo = TableInfo("SseEventEntity", _columnsSseEventEntity,
            _foreignKeysSseEventEntity, _indicesSseEventEntity)
        val _existingSseEventEntity: TableInfo = TableInfo.read(connection, "SseEventEntity")
        if (!_infoSseEventEntity.equals(_existingSseEventEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |SseEventEntity(dev.galtenex.wiretap.data.db.room.entity.SseEventEntity).
              | Expected:
              |""".trimMargin() + _infoSseEventEntity + """
              |
              | Found:
              |""".trimMargin() + _existingSseEventEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "HttpLogEntity", "RuleEntity", "SocketLogEntity", "SocketMessageEntity", "SseLogEntity",
        "SseEventEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(HttpLogsDao::class, HttpLogsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RulesDao::class, RulesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SocketLogsDao::class, SocketLogsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SseLogsDao::class, SseLogsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun httpRoomDao(): HttpLogsDao = _httpLogsDao.value

  public override fun ruleRoomDao(): RulesDao = _rulesDao.value

  public override fun socketRoomDao(): SocketLogsDao = _socketLogsDao.value

  public override fun sseRoomDao(): SseLogsDao = _sseLogsDao.value
}
