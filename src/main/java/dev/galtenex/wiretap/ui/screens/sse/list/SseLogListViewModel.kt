package dev.galtenex.wiretap.ui.screens.sse.list

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager

/** Placeholder until its screen lands. */
class SseLogListViewModel(private val sseLogManager: SseLogManager) : ViewModel()
