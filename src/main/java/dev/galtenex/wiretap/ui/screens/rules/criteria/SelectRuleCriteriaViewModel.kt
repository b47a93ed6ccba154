package dev.galtenex.wiretap.ui.screens.rules.criteria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.ui.screens.rules.create.PrefillConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The criteria sheet over a captured log: which of its URL, request headers and request body a new
 * rule should match exactly. [selection] is the [PrefillConfig] the editor opens with.
 */
class SelectRuleCriteriaViewModel(private val logId: Long, private val httpLogManager: HttpLogManager) : ViewModel() {

    /** The log the criteria come from; null until it is read, or when it is gone. */
    val log: StateFlow<HttpLog?> = httpLogManager
        .flowHttpLogById(logId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val _selection = MutableStateFlow(PrefillConfig(logId = logId))
    val selection: StateFlow<PrefillConfig> = _selection.asStateFlow()

    fun toggleUrl() = _selection.update { it.copy(includeUrl = !it.includeUrl) }

    /** Ticks or unticks the request header [key]. */
    fun toggleHeader(key: String) = _selection.update {
        it.copy(headerKeys = if (key in it.headerKeys) it.headerKeys - key else it.headerKeys + key)
    }

    fun toggleBody() = _selection.update { it.copy(includeBody = !it.includeBody) }
}
