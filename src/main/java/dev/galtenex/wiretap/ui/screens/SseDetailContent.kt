package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.ui.screens.sse.detail.SseDetailScreen
import dev.galtenex.wiretap.ui.screens.sse.detail.SseDetailViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** The SSE detail of the stream the topmost [WiretapScreen.SseDetailScreen] names. */
@Composable
fun SseDetailContent() {
    val key = topmostKey<WiretapScreen.SseDetailScreen>() ?: return
    SseDetailScreen(
        // Keyed by the id, so a detail for another stream never reuses this view model.
        viewModel = koinViewModel<SseDetailViewModel>(key = "sse-${key.connectionId}") { parametersOf(key.connectionId) },
    )
}
