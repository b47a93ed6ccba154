package dev.galtenex.wiretap.ui.screens.sse.detail

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager

/** Placeholder until its screen lands. */
class SseDetailViewModel(private val connectionId: Long, private val sseLogManager: SseLogManager) : ViewModel()
