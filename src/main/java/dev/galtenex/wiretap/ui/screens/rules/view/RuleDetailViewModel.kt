package dev.galtenex.wiretap.ui.screens.rules.view

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.repository.RuleRepository

/** Placeholder until its screen lands. */
class RuleDetailViewModel(private val ruleId: Long, private val ruleRepository: RuleRepository) : ViewModel()
