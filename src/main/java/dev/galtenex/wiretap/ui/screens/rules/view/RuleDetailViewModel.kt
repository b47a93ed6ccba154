package dev.galtenex.wiretap.ui.screens.rules.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.repository.RuleRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** One rule for its detail screen, and its deletion. */
class RuleDetailViewModel(private val ruleId: Long, private val ruleRepository: RuleRepository) : ViewModel() {

    /**
     * The rule as stored now, so a switch flipped in the list or an edit shows here too. Null
     * before the first read and once the rule no longer exists (deleted here or elsewhere).
     */
    val rule: StateFlow<WiretapRule?> = ruleRepository
        .flowAll()
        .map { rules -> rules.firstOrNull { it.id == ruleId } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val _deleted = MutableStateFlow(false)

    /** True once [delete] has removed the rule from the database; the screen then closes. */
    val deleted: StateFlow<Boolean> = _deleted.asStateFlow()

    /** Removes the rule from the database, then sets [deleted]. */
    fun delete() {
        viewModelScope.launch {
            ruleRepository.deleteRule(ruleId)
            _deleted.value = true
        }
    }
}
