package dev.galtenex.wiretap.ui.screens.rules.list

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.repository.RuleRepository

/** Placeholder until its screen lands. */
class RulesListViewModel(private val ruleRepository: RuleRepository) : ViewModel()
