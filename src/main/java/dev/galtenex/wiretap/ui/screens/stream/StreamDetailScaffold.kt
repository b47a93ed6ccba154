package dev.galtenex.wiretap.ui.screens.stream

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.helper.util.formatTime
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.back
import dev.galtenex.wiretap.resources.history_cleared
import dev.galtenex.wiretap.resources.label_closed
import dev.galtenex.wiretap.resources.label_error
import dev.galtenex.wiretap.resources.label_opened
import dev.galtenex.wiretap.resources.label_status
import dev.galtenex.wiretap.resources.label_url
import dev.galtenex.wiretap.resources.no_headers
import dev.galtenex.wiretap.resources.request_headers
import dev.galtenex.wiretap.ui.common.KeyValueTable
import org.jetbrains.compose.resources.stringResource

/**
 * The detail of one stream connection: a top bar titled [title] whose back arrow pops the
 * detail, the [overview] table, a note when the connection's history was cleared, then
 * [messages] (the messages or events, oldest first). A null [overview] (the connection not
 * read yet, or removed by a clear) shows the bar alone.
 */
@Composable
internal fun StreamDetailScaffold(
    title: String,
    overview: List<Pair<String, String>>?,
    historyCleared: Boolean,
    messages: LazyListScope.() -> Unit,
) {
    val navigator = LocalWiretapNavigator.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = navigator::pop) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.back))
                    }
                },
            )
        },
    ) { padding ->
        if (overview == null) return@Scaffold
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item { KeyValueTable(rows = overview) }
            item { HorizontalDivider() }
            if (historyCleared) {
                item {
                    Text(
                        text = stringResource(Res.string.history_cleared),
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            messages()
        }
    }
}

/**
 * The overview rows of a stream connection, in order: URL, status, opened, closed, the
 * [middle] rows of its kind, error, and request headers. Absent values leave their row out.
 */
@Composable
internal fun streamOverviewRows(
    url: String,
    status: StreamStatus,
    openedAt: Long,
    closedAt: Long?,
    failureMessage: String?,
    requestHeaders: Map<String, String>,
    middle: List<Pair<String, String?>>,
): List<Pair<String, String>> {
    val rows = listOf(
        stringResource(Res.string.label_url) to url,
        stringResource(Res.string.label_status) to stringResource(status.label),
        stringResource(Res.string.label_opened) to formatTime(openedAt),
        stringResource(Res.string.label_closed) to closedAt?.let(::formatTime),
    ) + middle + listOf(
        stringResource(Res.string.label_error) to failureMessage,
        stringResource(Res.string.request_headers) to
            if (requestHeaders.isEmpty()) stringResource(Res.string.no_headers)
            else requestHeaders.entries.joinToString("\n") { (name, value) -> "$name: $value" },
    )
    return rows.mapNotNull { (key, value) -> value?.let { key to it } }
}
