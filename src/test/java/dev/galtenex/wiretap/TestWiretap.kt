/*
 * Builds the capture managers, the rule repository and both rule use cases on top of one Room
 * database, so each test reads back through the same code paths that wrote the data. Every
 * component gets its DAO from the single db, which means rules added through rules are visible to
 * both use cases. Two instances over the same file act as a run and its restart, and tests use
 * this to check what a manager does with rows the earlier instance left behind.
 */
package dev.galtenex.wiretap

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import dev.galtenex.wiretap.data.db.room.WiretapRoomDatabase
import dev.galtenex.wiretap.data.repository.HttpRepositoryImpl
import dev.galtenex.wiretap.data.repository.RuleRepositoryImpl
import dev.galtenex.wiretap.data.repository.SocketRepositoryImpl
import dev.galtenex.wiretap.data.repository.SseRepositoryImpl
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManagerImpl
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManagerImpl
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager
import dev.galtenex.wiretap.domain.orchestrator.SseLogManagerImpl
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.usecase.FindConflictingRulesUseCaseImpl
import dev.galtenex.wiretap.domain.usecase.FindMatchingRuleUseCaseImpl
import dev.galtenex.wiretap.helper.launcher.DefaultWiretapNotificationHook
import dev.galtenex.wiretap.helper.logger.WiretapLoggerImpl
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers

/**
 * A new temporary directory on every call keeps two default-built TestWiretap instances from ever
 * sharing a file.
 */
fun newDbFile(): File = Files.createTempDirectory("wiretap").resolve("wiretap.db").toFile()

/**
 * The real managers, repositories and use cases over a database of their own, wired as
 * wiretapModule wires them (Koin shares a module's singletons between applications, so each test
 * builds its own instead).
 */
class TestWiretap(dbFile: File = newDbFile()) {
    // The database is opened by file path, so a second instance built over the same file sees
    // every row the first one wrote.
    val db: WiretapRoomDatabase = Room.databaseBuilder<WiretapRoomDatabase>(name = dbFile.path)
        .setDriver(BundledSQLiteDriver())
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()
    private val logger = WiretapLoggerImpl()
    // The three managers share one logger and the default notification hook, and each one gets a
    // repository over its own DAO from the same db.
    val http: HttpLogManager = HttpLogManagerImpl(HttpRepositoryImpl(db.httpRoomDao()), logger, DefaultWiretapNotificationHook)
    val sockets: SocketLogManager = SocketLogManagerImpl(SocketRepositoryImpl(db.socketRoomDao()), logger, DefaultWiretapNotificationHook)
    val sse: SseLogManager = SseLogManagerImpl(SseRepositoryImpl(db.sseRoomDao()), logger, DefaultWiretapNotificationHook)
    val rules: RuleRepository = RuleRepositoryImpl(db.ruleRoomDao())
    // Both use cases read rules through the same repository instance that the tests add rules to.
    val findMatchingRule = FindMatchingRuleUseCaseImpl(rules)
    val findConflictingRules = FindConflictingRulesUseCaseImpl(rules)
}
