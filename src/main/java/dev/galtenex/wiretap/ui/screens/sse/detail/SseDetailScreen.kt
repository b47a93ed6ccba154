package dev.galtenex.wiretap.ui.screens.sse.detail

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dev.galtenex.wiretap.ui.screens.sse.components.SseEventBubble
import dev.galtenex.wiretap.ui.screens.stream.StreamDetailScaffold
import dev.galtenex.wiretap.ui.screens.stream.streamOverviewRows
import dev.galtenex.wiretap.ui.screens.stream.toStreamStatus

/**
 * An SSE stream: its overview (with the last event id and retry it was told), then its events,
 * oldest first. The string table has no SSE texts, so the title and those two labels are
 * written here.
 */
@Composable
fun SseDetailScreen(viewModel: SseDetailViewModel) {
    val connection by viewModel.connection.collectAsState()
    val events by viewModel.events.collectAsState()

    StreamDetailScaffold(
        title = "SSE",
        overview = connection?.let { stream ->
            streamOverviewRows(
                url = stream.url,
                status = stream.status.toStreamStatus(),
                openedAt = stream.timestamp,
                closedAt = stream.closedAt,
                failureMessage = stream.failureMessage,
                requestHeaders = stream.requestHeaders,
                middle = listOf(
                    "Last event ID" to stream.lastEventId,
                    "Retry" to stream.retryMs?.let { "$it ms" },
                ),
            )
        },
        historyCleared = connection?.historyCleared == true,
    ) {
        items(events, key = { it.id }) { event -> SseEventBubble(event = event) }
    }
}
