/*
 * Draws the HTTP log list and forwards the user's input to HttpLogListViewModel. The screen
 * collects four flows from the view model: rows with their load state, the query, the filter and
 * the hosts. It sends search edits, filter changes, page requests and clears back to the view
 * model. Two flags held with rememberSaveable open the filter panel and the clear dialog. While
 * rows exist, a LaunchedEffect watches the scroll position to ask for more pages, and a SideEffect
 * keeps the list at its top when a newer row arrives while the top is shown.
 */
package dev.galtenex.wiretap.ui.screens.http.list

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
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.clear_http_logs
import dev.galtenex.wiretap.resources.close_search
import dev.galtenex.wiretap.resources.failed_to_load_logs
import dev.galtenex.wiretap.resources.no_http_logs
import dev.galtenex.wiretap.resources.no_match
import dev.galtenex.wiretap.resources.search_placeholder
import dev.galtenex.wiretap.ui.common.ClearLogsConfirmationDialog
import dev.galtenex.wiretap.ui.screens.http.detail.ShowSnackbarEffect
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** Rows from the end of the loaded ones at which the next page is read. */
private const val LOAD_MORE_THRESHOLD = 5

/**
 * The HTTP tab's Logs list: a search field, the filter chips behind the filter button, a clear
 * action that asks first, and the logs newest first, read a page at a time as the list nears its
 * end. Choosing a row shows its detail.
 */
@Composable
fun HttpLogListScreen(
    viewModel: HttpLogListViewModel = koinViewModel(),
) {
    val navigator = LocalWiretapNavigator.current
    val state by viewModel.state.collectAsState()
    val query by viewModel.query.collectAsState()
    val filter by viewModel.filter.collectAsState()
    val hosts by viewModel.hosts.collectAsState()
    // rememberSaveable keeps the panel's open state through configuration changes and saved-state
    // restore.
    var showFilters by rememberSaveable { mutableStateOf(false) }
    var showClearDialog by rememberSaveable { mutableStateOf(false) }

    // A failed read is told in a snackbar; the rows already read stay.
    val snackbarHostState = remember { SnackbarHostState() }
    // The text is read here because stringResource is composable and cannot be called inside the
    // coroutine below.
    val failedText = stringResource(Res.string.failed_to_load_logs)
    // Keyed on the whole state, the effect restarts for each new state value that still carries
    // loadFailed. It is cancelled once a state without that flag takes this branch out of
    // composition.
    if (state.loadFailed) {
        LaunchedEffect(state) { ShowSnackbarEffect(snackbarHostState, failedText)() }
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 4.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the field all the width the two icon buttons leave.
                SearchField(query = query, onQueryChange = viewModel::setQuery, modifier = Modifier.weight(1f))
                IconButton(onClick = { showFilters = !showFilters }) {
                    // The badge shows while filter.isEmpty is false, so a hidden panel still
                    // signals that rows are being filtered.
                    BadgedBox(badge = { if (!filter.isEmpty) Badge() }) {
                        Icon(Icons.Default.FilterList, contentDescription = "Filters")
                    }
                }
                IconButton(onClick = { showClearDialog = true }) {
                    Icon(Icons.Default.DeleteSweep, contentDescription = stringResource(Res.string.clear_http_logs))
                }
            }
            // The panel sits in the column above the divider and pushes the list down while it is
            // open.
            if (showFilters) {
                HttpLogFilterPanel(filter = filter, hosts = hosts, onFilterChange = viewModel::setFilter)
            }
            HorizontalDivider(Modifier.padding(top = 8.dp))

            // isLoaded keeps the empty message away before the first page arrives; until then the
            // else branch draws an empty list.
            if (state.isLoaded && state.logs.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // With no query and no filter, an empty list means nothing is stored;
                    // otherwise it means nothing matched.
                    Text(
                        text = stringResource(if (query.isEmpty() && filter.isEmpty) Res.string.no_http_logs else Res.string.no_match),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            } else {
                val listState = rememberLazyListState()
                // Asks for the next page whenever the last visible row comes near the end of the
                // loaded ones; the view model ignores the call while a page is read or none remain.
                LaunchedEffect(listState, viewModel) {
                    // snapshotFlow emits only when the pair changes. With 30 rows loaded, loadMore
                    // fires once the last visible index reaches 25 (30 - 5). The value -1 stands
                    // for no visible rows, and total > 0 stops an empty list from asking, since -1
                    // >= -5 would otherwise pass.
                    snapshotFlow {
                        val info = listState.layoutInfo
                        (info.visibleItemsInfo.lastOrNull()?.index ?: -1) to info.totalItemsCount
                    }.collect { (lastVisible, total) ->
                        if (total > 0 && lastVisible >= total - LOAD_MORE_THRESHOLD) viewModel.loadMore()
                    }
                }
                // A capture that arrives while the list shows its top row comes into view; left alone,
                // the list would keep its first row by key and the new one would land above it.
                val newestId = state.logs.firstOrNull()?.id
                // remember takes the newest id from the first composition, so the rows shown first
                // cause no scroll.
                val shownNewestId = remember { mutableStateOf(newestId) }
                // Runs after each composition is applied and before the new rows are laid out, so
                // firstVisibleItemIndex still tells whether the user was at the top.
                SideEffect {
                    if (newestId != shownNewestId.value) {
                        // Only a list already at its top is moved; a user who has scrolled down
                        // keeps the rows in view.
                        if (listState.firstVisibleItemIndex == 0) listState.requestScrollToItem(0)
                        // The id is recorded even when no scroll happened, so the same newest row
                        // never triggers a later scroll.
                        shownNewestId.value = newestId
                    }
                }
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    // Keying by id lets the list track rows by identity when new ones are added
                    // above, and keeps each row's state with its log.
                    items(state.logs, key = { it.id }) { log ->
                        HttpLogRow(
                            log = log,
                            onClick = { navigator.pushDetailPane(WiretapScreen.HttpDetailScreen(log.id)) },
                        )
                        HorizontalDivider()
                    }
                }
            }
        }
        // Inside the outer Box the host floats over the bottom of the list instead of taking a
        // place in the column.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }


    // The dialog is drawn outside the Box. Confirming closes it before asking the view model to
    // clear.
    if (showClearDialog) {
        ClearLogsConfirmationDialog(
            onConfirm = {
                showClearDialog = false
                viewModel.clearLogs()
            },
            onDismiss = { showClearDialog = false },
        )
    }
}

/**
 * A single-line search field whose trailing clear button shows only while there is text.
 */
@Composable
private fun SearchField(query: String, onQueryChange: (String) -> Unit, modifier: Modifier) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        singleLine = true,
        placeholder = { Text(stringResource(Res.string.search_placeholder), maxLines = 1, overflow = TextOverflow.Ellipsis) },
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // Clearing sends an empty query through the same callback as typing, so the view
                // model treats it like any other query change.
                IconButton(onClick = { onQueryChange("") }) {
                    Icon(Icons.Default.Close, contentDescription = stringResource(Res.string.close_search))
                }
            }
        },
    )
}
