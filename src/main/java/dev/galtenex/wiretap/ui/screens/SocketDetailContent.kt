package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.ui.screens.socket.detail.SocketDetailScreen
import dev.galtenex.wiretap.ui.screens.socket.detail.SocketDetailViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** The WebSocket detail of the session the topmost [WiretapScreen.SocketDetailScreen] names. */
@Composable
fun SocketDetailContent() {
    val key = topmostKey<WiretapScreen.SocketDetailScreen>() ?: return
    SocketDetailScreen(
        // Keyed by the id, so a detail for another session never reuses this view model.
        viewModel = koinViewModel<SocketDetailViewModel>(key = "socket-${key.socketId}") { parametersOf(key.socketId) },
    )
}
