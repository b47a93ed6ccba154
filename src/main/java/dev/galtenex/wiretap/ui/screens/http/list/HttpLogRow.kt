/*
 * Lays out one log as a clickable two-line row: a header built from the log's fields and the
 * status helpers, with the URL beneath it.
 */
package dev.galtenex.wiretap.ui.screens.http.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.helper.util.formatTime

/**
 * One row of the HTTP list: method, status, source when a rule answered, duration and time of
 * day on the first line, the URL below. A log still in progress shows no duration.
 */
@Composable
internal fun HttpLogRow(log: HttpLog, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area responds to taps too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The method is shown in bold, as the log stores it.
            Text(
                text = log.method,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
            )
            // Text and colour come from httpStatusText and httpStatusColor, so in-progress and
            // failed logs show words in place of a code.
            Text(
                text = httpStatusText(log),
                style = MaterialTheme.typography.labelLarge,
                color = httpStatusColor(log),
            )
            // Network is the plain case; a source tag appears only for the other sources.
            if (log.source != ResponseSource.Network) {
                Text(
                    text = sourceText(log.source),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.tertiary,
                )
            }
            // Takes the room left, so on a narrow pane the duration is cut short before the time.
            Text(
                text = if (log.isInProgress) "" else "${log.durationMs} ms",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The time has no weight and no ellipsis, so it keeps its full width and the weighted
            // duration gives way first.
            Text(
                text = formatTime(log.timestamp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
            )
        }
        // Long URLs wrap to at most two lines and end in an ellipsis.
        Text(
            text = log.url,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
