/*
 * Shows the HTTP list's filter chips and turns each tap into a new HttpLogFilter.
 * HttpLogFilterPanel builds up to four sections through the generic FilterSection, passing each
 * one its options, the set now chosen, a label function and a toggle callback. A tap never changes
 * the filter in place. It copies the filter with one set toggled and hands the copy to
 * onFilterChange. The panel therefore holds no state of its own and shows whatever filter the
 * caller passes back.
 */
package dev.galtenex.wiretap.ui.screens.http.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.HttpStatusBucket
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.label_method
import dev.galtenex.wiretap.resources.label_source
import dev.galtenex.wiretap.resources.label_status
import dev.galtenex.wiretap.resources.status_failed
import dev.galtenex.wiretap.resources.status_in_progress
import org.jetbrains.compose.resources.stringResource

/** The methods the method filter offers. */
private val FILTER_METHODS = listOf("GET", "POST", "PUT", "PATCH", "DELETE", "HEAD", "OPTIONS")

/**
 * Chips for each filter of the HTTP list: status bucket, method, source and host. A chip toggles
 * its value in [filter]; a section with no chip selected filters nothing.
 */
@Composable
internal fun HttpLogFilterPanel(
    filter: HttpLogFilter,
    hosts: List<String>,
    onFilterChange: (HttpLogFilter) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Offers every HttpStatusBucket entry, in declaration order, labelled through bucketText.
        FilterSection(
            title = stringResource(Res.string.label_status),
            options = HttpStatusBucket.entries,
            selected = filter.statuses,
            label = { bucketText(it) },
            onToggle = { onFilterChange(filter.copy(statuses = filter.statuses.toggle(it))) },
        )
        // Method chips come from the fixed FILTER_METHODS list and show as written; a method
        // outside that list cannot be chosen here.
        FilterSection(
            title = stringResource(Res.string.label_method),
            options = FILTER_METHODS,
            selected = filter.methods,
            label = { it },
            onToggle = { onFilterChange(filter.copy(methods = filter.methods.toggle(it))) },
        )
        // Source chips use every ResponseSource entry, named through sourceText.
        FilterSection(
            title = stringResource(Res.string.label_source),
            options = ResponseSource.entries,
            selected = filter.sources,
            label = { sourceText(it) },
            onToggle = { onFilterChange(filter.copy(sources = filter.sources.toggle(it))) },
        )
        // A chosen host stays offered after its logs are cleared, so its filter can be undone.
        if (hosts.isNotEmpty() || filter.hosts.isNotEmpty()) {
            // Seen hosts come first and chosen hosts after them, and distinct keeps each one's
            // first place: hosts [a, b] with chosen {b, c} give the chips a, b, c.
            FilterSection(
                title = "Host",
                options = (hosts + filter.hosts).distinct(),
                selected = filter.hosts,
                label = { it },
                onToggle = { onFilterChange(filter.copy(hosts = filter.hosts.toggle(it))) },
            )
        }
    }
}

/**
 * Draws a title, then one chip per option in a wrapping row. A chip is selected when its option is
 * in selected, and a click passes the option to onToggle, leaving the new set to the caller.
 */
@Composable
private fun <T> FilterSection(
    title: String,
    options: List<T>,
    selected: Set<T>,
    label: @Composable (T) -> String,
    onToggle: (T) -> Unit,
) {
    Text(text = title, style = MaterialTheme.typography.labelMedium)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { option ->
            FilterChip(
                selected = option in selected,
                onClick = { onToggle(option) },
                label = { Text(label(option)) },
            )
        }
    }
}

/**
 * Names a status bucket: the two buckets with no status class use string resources, and the others
 * show their code class.
 */
@Composable
private fun bucketText(bucket: HttpStatusBucket): String = when (bucket) {
    HttpStatusBucket.InProgress -> stringResource(Res.string.status_in_progress)
    HttpStatusBucket.Success -> "2xx"
    HttpStatusBucket.Redirect -> "3xx"
    HttpStatusBucket.ClientError -> "4xx"
    HttpStatusBucket.ServerError -> "5xx"
    HttpStatusBucket.Failed -> stringResource(Res.string.status_failed)
}

/**
 * Returns a new set with value removed if present or added if absent: {GET} toggled with GET gives
 * {}, and toggled with POST gives {GET, POST}.
 */
private fun <T> Set<T>.toggle(value: T): Set<T> = if (value in this) this - value else this + value
