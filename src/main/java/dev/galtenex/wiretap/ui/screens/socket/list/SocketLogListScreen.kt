/*
 * Plugs the WebSocket tab into the shared StreamLogList, supplying its empty and clear texts and
 * how to draw one session as a StreamLogRow. Paging, search and clearing belong to the view model,
 * which shares them with the SSE tab through StreamListViewModel. Tapping a row pushes that
 * session's detail into the detail pane by its id.
 */
package dev.galtenex.wiretap.ui.screens.socket.list

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.clear_websocket_logs
import dev.galtenex.wiretap.resources.msgs_count
import dev.galtenex.wiretap.resources.no_websocket_connections
import dev.galtenex.wiretap.ui.screens.stream.StreamLogList
import dev.galtenex.wiretap.ui.screens.stream.StreamLogRow
import dev.galtenex.wiretap.ui.screens.stream.toStreamStatus
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The WebSocket tab: recorded sessions with their status and message count; a row opens its detail. */
@Composable
fun SocketLogListScreen(viewModel: SocketLogListViewModel = koinViewModel()) {
    // Read here during composition, because the row's click handler runs outside composition and
    // cannot read a CompositionLocal itself.
    val navigator = LocalWiretapNavigator.current
    // The count text comes from the msgs_count resource, with messageCount passed as its format
    // argument.
    StreamLogList(
        viewModel = viewModel,
        emptyText = stringResource(Res.string.no_websocket_connections),
        clearLabel = stringResource(Res.string.clear_websocket_logs),
    ) { log ->
        StreamLogRow(
            url = log.url,
            status = log.status.toStreamStatus(),
            countText = stringResource(Res.string.msgs_count, log.messageCount),
            timestamp = log.timestamp,
            onClick = { navigator.pushDetailPane(WiretapScreen.SocketDetailScreen(log.id)) },
        )
    }
}
