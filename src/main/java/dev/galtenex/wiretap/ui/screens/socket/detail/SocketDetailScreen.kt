/*
 * Renders one WebSocket session from SocketDetailViewModel's two state flows through the shared
 * StreamDetailScaffold, the same scaffold the SSE detail uses. The socket-only fields (close code,
 * close reason, protocol, remote address) fill the middle of the overview rows, and
 * streamOverviewRows drops any row whose value is null. Until the session is read, or after a
 * clear removes it, the overview is null and only the top bar shows.
 */
package dev.galtenex.wiretap.ui.screens.socket.detail

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.label_code
import dev.galtenex.wiretap.resources.label_protocol
import dev.galtenex.wiretap.resources.label_reason
import dev.galtenex.wiretap.resources.label_remote_address
import dev.galtenex.wiretap.resources.ws_title
import dev.galtenex.wiretap.ui.screens.stream.StreamDetailScaffold
import dev.galtenex.wiretap.ui.screens.stream.streamOverviewRows
import dev.galtenex.wiretap.ui.screens.stream.toStreamStatus
import org.jetbrains.compose.resources.stringResource

/** A WebSocket session: its overview, then its messages, oldest first. */
@Composable
fun SocketDetailScreen(viewModel: SocketDetailViewModel) {
    val socket by viewModel.socket.collectAsState()
    val messages by viewModel.messages.collectAsState()

    // A null close code stays null through ?.toString(), so the Code row is left out while a
    // session has no close code, just as the other three middle rows are when their values are
    // null.
    StreamDetailScaffold(
        title = stringResource(Res.string.ws_title),
        overview = socket?.let { log ->
            streamOverviewRows(
                url = log.url,
                status = log.status.toStreamStatus(),
                openedAt = log.timestamp,
                closedAt = log.closedAt,
                failureMessage = log.failureMessage,
                requestHeaders = log.requestHeaders,
                middle = listOf(
                    stringResource(Res.string.label_code) to log.closeCode?.toString(),
                    stringResource(Res.string.label_reason) to log.closeReason,
                    stringResource(Res.string.label_protocol) to log.protocol,
                    stringResource(Res.string.label_remote_address) to log.remoteAddress,
                ),
            )
        },
        historyCleared = socket?.historyCleared == true,
    ) {
        // Keys by message id, the same order the view model sorts by, so rows already shown keep
        // their place and state when a new message is appended.
        items(messages, key = { it.id }) { message -> SocketMessageBubble(message = message) }
    }
}
