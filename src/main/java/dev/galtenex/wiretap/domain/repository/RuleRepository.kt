package dev.galtenex.wiretap.domain.repository

import dev.galtenex.wiretap.domain.model.WiretapRule
import kotlinx.coroutines.flow.Flow

interface RuleRepository {
    /** Every rule, newest first. */
    fun flowAll(): Flow<List<WiretapRule>>

    /** The enabled rules, newest first. */
    suspend fun getEnabled(): List<WiretapRule>

    suspend fun getById(id: Long): WiretapRule?

    /** Stores [rule] as a new rule and returns its id. */
    suspend fun addRule(rule: WiretapRule): Long

    suspend fun updateRule(rule: WiretapRule)

    suspend fun deleteRule(id: Long)

    suspend fun setEnabled(id: Long, enabled: Boolean)
}
