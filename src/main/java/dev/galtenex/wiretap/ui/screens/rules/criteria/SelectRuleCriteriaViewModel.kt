package dev.galtenex.wiretap.ui.screens.rules.criteria

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager

/** Placeholder until its screen lands. */
class SelectRuleCriteriaViewModel(private val logId: Long, private val httpLogManager: HttpLogManager) : ViewModel()
