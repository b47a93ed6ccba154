/*
 * Declares the Room database that holds six entity tables at schema version 2 and reaches them
 * through four DAO accessors: HTTP logs, rules, socket logs with their messages, and SSE logs with
 * their events. Room ties the stored schema to this version number, so a change to any listed
 * entity's columns goes with a higher version.
 */
package dev.galtenex.wiretap.data.db.room

import androidx.room.Database
import androidx.room.RoomDatabase
import dev.galtenex.wiretap.data.db.room.dao.HttpLogsDao
import dev.galtenex.wiretap.data.db.room.dao.RulesDao
import dev.galtenex.wiretap.data.db.room.dao.SocketLogsDao
import dev.galtenex.wiretap.data.db.room.dao.SseLogsDao
import dev.galtenex.wiretap.data.db.room.entity.HttpLogEntity
import dev.galtenex.wiretap.data.db.room.entity.RuleEntity
import dev.galtenex.wiretap.data.db.room.entity.SocketLogEntity
import dev.galtenex.wiretap.data.db.room.entity.SocketMessageEntity
import dev.galtenex.wiretap.data.db.room.entity.SseEventEntity
import dev.galtenex.wiretap.data.db.room.entity.SseLogEntity

/**
 * Room finds the hand-written [WiretapRoomDatabase_Impl] beside this class by name.
 */
@Database(
    entities = [
        HttpLogEntity::class,
        RuleEntity::class,
        SocketLogEntity::class,
        SocketMessageEntity::class,
        SseLogEntity::class,
        SseEventEntity::class,
    ],
    version = 2,
)
abstract class WiretapRoomDatabase : RoomDatabase() {
    abstract fun httpRoomDao(): HttpLogsDao

    abstract fun ruleRoomDao(): RulesDao

    abstract fun socketRoomDao(): SocketLogsDao

    abstract fun sseRoomDao(): SseLogsDao
}
