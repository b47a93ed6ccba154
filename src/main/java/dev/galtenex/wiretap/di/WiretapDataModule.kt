/*
 * Builds the data layer as Koin singletons: one Room database stored in a file, its four DAOs, and
 * one repository per DAO bound to its domain interface. Each single is created on first request. A
 * DAO is resolved from the database singleton, and a repository is resolved from its DAO.
 */
package dev.galtenex.wiretap.di

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import dev.galtenex.wiretap.data.db.room.WiretapRoomDatabase
import dev.galtenex.wiretap.data.db.room.dao.HttpLogsDao
import dev.galtenex.wiretap.data.db.room.dao.RulesDao
import dev.galtenex.wiretap.data.db.room.dao.SocketLogsDao
import dev.galtenex.wiretap.data.db.room.dao.SseLogsDao
import dev.galtenex.wiretap.data.repository.HttpRepositoryImpl
import dev.galtenex.wiretap.data.repository.RuleRepositoryImpl
import dev.galtenex.wiretap.data.repository.SocketRepositoryImpl
import dev.galtenex.wiretap.data.repository.SseRepositoryImpl
import dev.galtenex.wiretap.domain.repository.HttpRepository
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.repository.SocketRepository
import dev.galtenex.wiretap.domain.repository.SseRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

/** System property that points the database at another file. */
const val WIRETAP_DB_PATH_PROPERTY = "wiretap.db.path"

/** The database file: [WIRETAP_DB_PATH_PROPERTY] when set, else ~/.wiretap/wiretap.db. */
internal fun wiretapDatabasePath(): String =
    System.getProperty(WIRETAP_DB_PATH_PROPERTY)
        ?: File(System.getProperty("user.home"), ".wiretap/wiretap.db").also { it.parentFile.mkdirs() }.path

internal val wiretapDataModule = module {
    single<WiretapRoomDatabase> {
        // name is the full file path from wiretapDatabasePath. Parent directories are created only
        // for the home-directory default, not for a path given through the system property.
        Room.databaseBuilder<WiretapRoomDatabase>(name = wiretapDatabasePath())
            .setDriver(BundledSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
    }
    // Every DAO comes from the same database singleton, so all four repositories work on one
    // database.
    single<HttpLogsDao> { get<WiretapRoomDatabase>().httpRoomDao() }
    single<SocketLogsDao> { get<WiretapRoomDatabase>().socketRoomDao() }
    single<SseLogsDao> { get<WiretapRoomDatabase>().sseRoomDao() }
    single<RulesDao> { get<WiretapRoomDatabase>().ruleRoomDao() }
    // Each repository is registered under its domain interface, so callers resolve it by that
    // interface type.
    single<HttpRepository> { HttpRepositoryImpl(get<HttpLogsDao>()) }
    single<SocketRepository> { SocketRepositoryImpl(get<SocketLogsDao>()) }
    single<SseRepository> { SseRepositoryImpl(get<SseLogsDao>()) }
    single<RuleRepository> { RuleRepositoryImpl(get<RulesDao>()) }
}
