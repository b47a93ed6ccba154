package dev.galtenex.wiretap.ui.screens.rules.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.repository.RuleRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The stored rules for the Rules sub-tab, and the switch that turns one on or off. */
class RulesListViewModel(private val ruleRepository: RuleRepository) : ViewModel() {

    /**
     * Every stored rule, newest first, following the database. Null until the first read, so an
     * empty list means there are no rules rather than that they have not loaded yet.
     */
    val rules: StateFlow<List<WiretapRule>?> = ruleRepository
        .flowAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /** Stores the rule [id] as enabled or disabled at once; the list follows through [rules]. */
    fun setEnabled(id: Long, enabled: Boolean) {
        viewModelScope.launch { ruleRepository.setEnabled(id, enabled) }
    }
}
