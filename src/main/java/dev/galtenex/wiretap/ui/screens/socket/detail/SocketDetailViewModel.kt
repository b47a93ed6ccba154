package dev.galtenex.wiretap.ui.screens.socket.detail

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager

/** Placeholder until its screen lands. */
class SocketDetailViewModel(private val socketId: Long, private val socketLogManager: SocketLogManager) : ViewModel()
