/*
 * Draws the list half of the WebSocket and SSE tabs from a StreamListViewModel's state: a search
 * field and a clear button on top, then a failure note, an empty note or the rows. Typing calls
 * setQuery, which starts over from the first page. Scrolling near the end calls loadMore.
 * Confirming the dialog calls clearLogs, and the rows then follow from the view model's state
 * flow. StreamStatus gives both kinds of stream one set of statuses, each with a label and a
 * colour, and the two toStreamStatus functions map each kind's own status into it.
 */
package dev.galtenex.wiretap.ui.screens.stream

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.SocketStatus
import dev.galtenex.wiretap.domain.model.SseStatus
import dev.galtenex.wiretap.helper.util.formatTime
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.close_search
import dev.galtenex.wiretap.resources.failed_to_load_logs
import dev.galtenex.wiretap.resources.no_match
import dev.galtenex.wiretap.resources.search_placeholder
import dev.galtenex.wiretap.resources.status_closed
import dev.galtenex.wiretap.resources.status_closing
import dev.galtenex.wiretap.resources.status_connecting
import dev.galtenex.wiretap.resources.status_failed
import dev.galtenex.wiretap.resources.status_open
import dev.galtenex.wiretap.ui.common.ClearLogsConfirmationDialog
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** Rows this close to the end of the loaded ones ask for the next page. */
private const val LOAD_MORE_AHEAD = 5

/**
 * The list of a stream tab (WebSocket or SSE): a search field and a clear button over the
 * connections of [viewModel], each drawn by [row]. Before anything is recorded it says
 * [emptyText]; a search that finds nothing says so. Clearing asks first through
 * [ClearLogsConfirmationDialog]; [clearLabel] names the clear button.
 */
@Composable
internal fun <T> StreamLogList(
    viewModel: StreamListViewModel<T>,
    emptyText: String,
    clearLabel: String,
    row: @Composable (T) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // rememberSaveable keeps an open confirmation dialog open across a configuration change such
    // as a rotation.
    var confirmingClear by rememberSaveable { mutableStateOf(false) }

    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 4.dp, top = 8.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every keystroke goes straight to setQuery, which launches a reload from page one
            // with no debounce in between.
            StreamSearchField(
                query = state.query,
                onQueryChange = viewModel::setQuery,
                modifier = Modifier.weight(1f),
            )
            // This only opens the confirmation; nothing is cleared until the dialog's confirm
            // runs.
            IconButton(onClick = { confirmingClear = true }) {
                Icon(Icons.Outlined.DeleteSweep, contentDescription = clearLabel)
            }
        }
        when {
            // The failure check comes first because a failed read also sets isLoaded, so with no
            // items it would otherwise show the empty note. A failed append in loadMore sets the
            // same flag, and this note then replaces the rows already shown until a later reload
            // succeeds.
            state.loadFailed -> CenteredNote(stringResource(Res.string.failed_to_load_logs))
            // Before the first page arrives, isLoaded is false, so an empty list falls through to
            // StreamRows and draws no rows instead of the empty text. With a query typed, the
            // no-match note replaces emptyText.
            state.isLoaded && state.items.isEmpty() ->
                CenteredNote(if (state.query.isEmpty()) emptyText else stringResource(Res.string.no_match))
            else -> StreamRows(state.items, viewModel.idOf, viewModel::loadMore, row)
        }
    }

    if (confirmingClear) {
        ClearLogsConfirmationDialog(
            onConfirm = {
                confirmingClear = false
                viewModel.clearLogs()
            },
            onDismiss = { confirmingClear = false },
        )
    }
}

@Composable
private fun StreamSearchField(query: String, onQueryChange: (String) -> Unit, modifier: Modifier = Modifier) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        singleLine = true,
        placeholder = { Text(stringResource(Res.string.search_placeholder)) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing goes through the same callback, so it also reloads the unfiltered list
                // from page one.
                IconButton(onClick = { onQueryChange("") }) {
                    Icon(Icons.Filled.Close, contentDescription = stringResource(Res.string.close_search))
                }
            }
        },
    )
}

/** The loaded rows; scrolling near their end asks [onLoadMore] for the next page. */
@Composable
private fun <T> StreamRows(items: List<T>, idOf: (T) -> Long, onLoadMore: () -> Unit, row: @Composable (T) -> Unit) {
    val listState = rememberLazyListState()
    // Keyed on the list state, so the watcher starts once per list. loadMore drops calls before
    // the first page, after the end and while an append is running, so repeated signals near the
    // end start at most one append at a time.
    LaunchedEffect(listState) {
        snapshotFlow {
            val info = listState.layoutInfo
            // Example: with 30 rows and the last visible one at index 25, 25 >= 30 - 5 holds and
            // the next page is asked for; at index 24 it does not. An empty list gives -1 and a
            // count of 0, and the count check keeps it from asking.
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With the row count beside it, a reload that pushes rows past the page asks again.
            (info.totalItemsCount > 0 && last >= info.totalItemsCount - LOAD_MORE_AHEAD) to info.totalItemsCount
        }.collect { (nearEnd, _) -> if (nearEnd) onLoadMore() }
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        // Keying by id ties each row to its connection across reloads, which replace the whole
        // list. The ids must be unique within the list, as LazyColumn requires of its keys.
        items(items, key = idOf) { item ->
            row(item)
            // The divider sits inside each item, so it scrolls with its row, and one also follows
            // the last row.
            HorizontalDivider()
        }
    }
}

@Composable
private fun CenteredNote(text: String) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * One connection of a stream list: its [url], then its [status] label, [countText] (messages or
 * events so far) and the time it opened. [onClick] opens its detail.
 */
@Composable
internal fun StreamLogRow(
    url: String,
    status: StreamStatus,
    countText: String,
    timestamp: Long,
    onClick: () -> Unit,
) {
    // The whole item is clickable; a long URL is cut to two lines with an ellipsis.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { Text(url, maxLines = 2, overflow = TextOverflow.Ellipsis) },
        supportingContent = {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    text = stringResource(status.label),
                    color = status.color(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(countText, style = MaterialTheme.typography.labelMedium)
            }
        },
        trailingContent = { Text(formatTime(timestamp), style = MaterialTheme.typography.labelMedium) },
    )
}

/** The statuses both kinds of stream share, with the label each shows. */
enum class StreamStatus(val label: StringResource) {
    Connecting(Res.string.status_connecting),
    Open(Res.string.status_open),
    Closing(Res.string.status_closing),
    Closed(Res.string.status_closed),
    Failed(Res.string.status_failed),
}

/**
 * This is a when expression with no else branch, so adding a SocketStatus value fails to compile
 * until it is mapped here.
 */
fun SocketStatus.toStreamStatus(): StreamStatus = when (this) {
    SocketStatus.Connecting -> StreamStatus.Connecting
    SocketStatus.Open -> StreamStatus.Open
    SocketStatus.Closing -> StreamStatus.Closing
    SocketStatus.Closed -> StreamStatus.Closed
    SocketStatus.Failed -> StreamStatus.Failed
}

/**
 * SseStatus has no Closing value, so StreamStatus.Closing only ever comes from a WebSocket
 * session.
 */
fun SseStatus.toStreamStatus(): StreamStatus = when (this) {
    SseStatus.Connecting -> StreamStatus.Connecting
    SseStatus.Open -> StreamStatus.Open
    SseStatus.Closed -> StreamStatus.Closed
    SseStatus.Failed -> StreamStatus.Failed
}

/** Open stands out, a failure reads as an error, and an ended stream recedes. */
@Composable
private fun StreamStatus.color(): Color = when (this) {
    StreamStatus.Open -> MaterialTheme.colorScheme.primary
    StreamStatus.Failed -> MaterialTheme.colorScheme.error
    StreamStatus.Connecting, StreamStatus.Closing -> MaterialTheme.colorScheme.tertiary
    StreamStatus.Closed -> MaterialTheme.colorScheme.onSurfaceVariant
}
