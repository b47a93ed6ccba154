package dev.galtenex.wiretap.ui.screens.sse.list

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.ui.screens.stream.StreamLogList
import dev.galtenex.wiretap.ui.screens.stream.StreamLogRow
import dev.galtenex.wiretap.ui.screens.stream.toStreamStatus
import org.koin.compose.viewmodel.koinViewModel

/**
 * The SSE tab: recorded streams with their status and event count; a row opens its detail. The
 * string table has no SSE texts, so this tab's own ones are written here.
 */
@Composable
fun SseLogListScreen(viewModel: SseLogListViewModel = koinViewModel()) {
    val navigator = LocalWiretapNavigator.current
    StreamLogList(
        viewModel = viewModel,
        emptyText = "No SSE connections yet",
        clearLabel = "Clear SSE logs",
    ) { connection ->
        StreamLogRow(
            url = connection.url,
            status = connection.status.toStreamStatus(),
            countText = if (connection.eventCount == 1L) "1 event" else "${connection.eventCount} events",
            timestamp = connection.timestamp,
            onClick = { navigator.pushDetailPane(WiretapScreen.SseDetailScreen(connection.id)) },
        )
    }
}
