/*
 * Renders one server-sent event as a left-aligned chat-style bubble. The bubble shows an optional
 * bold event-type label, then the event data in monospace, then a dimmed footer row. The footer
 * holds the optional id, the formatted timestamp and the formatted byte count.
 */
package dev.galtenex.wiretap.ui.screens.sse.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.SseEvent
import dev.galtenex.wiretap.helper.util.formatBytes
import dev.galtenex.wiretap.helper.util.formatTime

@Composable
fun SseEventBubble(
    modifier: Modifier = Modifier,
    event: SseEvent
) {
    // Both colours come from the current theme. The foreground is reused at 60% alpha for the
    // whole footer, so all metadata reads as secondary to the data.
    val bg = MaterialTheme.colorScheme.surfaceVariant
    val fg = MaterialTheme.colorScheme.onSurfaceVariant

    // CenterStart pins the bubble to the left edge. The 360dp cap lets short events shrink to
    // their content while long ones wrap.
    Box(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 3.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 360.dp)
                .background(bg, RoundedCornerShape(12.dp))
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When eventType is null, both the label and its spacer are skipped, so the data text
            // sits directly under the top padding.
            if (event.eventType != null) {
                Text(
                    text = event.eventType,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(2.dp))
            }

            // No maxLines is set, so long payloads wrap in full and make the bubble taller rather
            // than being cut off.
            Text(
                text = event.data,
                color = fg,
                style = MaterialTheme.typography.bodySmall,
                fontFamily = FontFamily.Monospace
            )
            Spacer(Modifier.height(2.dp))

            // End alignment pushes the footer to the bubble's right edge, within the Column's
            // content-driven width.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.align(Alignment.End),
            ) {
                // A missing id drops its Text entirely, and spacedBy keeps 8dp between whichever
                // items remain.
                if (event.eventId != null) {
                    Text(
                        text = "id: ${event.eventId}",
                        color = fg.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }

                // Timestamp and byte count are shown on every event, whether or not it has an id
                // or type.
                Text(
                    text = formatTime(event.timestamp),
                    color = fg.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall
                )

                Text(
                    text = formatBytes(event.byteCount),
                    color = fg.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
