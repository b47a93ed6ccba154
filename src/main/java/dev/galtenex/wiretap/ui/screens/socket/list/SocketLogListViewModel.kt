package dev.galtenex.wiretap.ui.screens.socket.list

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager

/** Placeholder until its screen lands. */
class SocketLogListViewModel(private val socketLogManager: SocketLogManager) : ViewModel()
