package dev.galtenex.wiretap.ui.screens.http.list

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager

/** Placeholder until its screen lands. */
class HttpLogListViewModel(private val httpLogManager: HttpLogManager) : ViewModel()
