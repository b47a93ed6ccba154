/*
 * Declares the rule operations that RulesDao_Impl below carries out in SQL; getAll is the one
 * observable read, while getById and getEnabled each return a single snapshot.
 */
package dev.galtenex.wiretap.data.db.room.dao

import androidx.room.Dao
import dev.galtenex.wiretap.data.db.room.entity.RuleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RulesDao {
    suspend fun insert(entity: RuleEntity): Long

    suspend fun update(entity: RuleEntity)

    suspend fun deleteById(id: Long)

    suspend fun getById(id: Long): RuleEntity?

    fun getAll(): Flow<List<RuleEntity>>

    suspend fun getEnabled(): List<RuleEntity>

    suspend fun setEnabled(id: Long, enabled: Boolean)
}
