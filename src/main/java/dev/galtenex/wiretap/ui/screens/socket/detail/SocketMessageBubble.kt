/*
 * Draws one WebSocket message as a chat-style bubble in the socket detail list. The direction
 * picks the side of the row, the container and content colours, and the header's icon and label. A
 * binary message gets an italic note above its content. The content is monospace and selectable so
 * it can be copied. The footer shows the message time from formatTime and the size from
 * formatBytes.
 */
package dev.galtenex.wiretap.ui.screens.socket.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import dev.galtenex.wiretap.domain.model.MessageContentType
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.domain.model.SocketMessage
import dev.galtenex.wiretap.helper.util.formatBytes
import dev.galtenex.wiretap.helper.util.formatTime
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.binary_message
import org.jetbrains.compose.resources.stringResource

/**
 * One WebSocket message: sent ones on the right, received ones on the left, each headed by its
 * direction and ending in its time and size. A binary message is marked as such above its bytes
 * (stored as Base64).
 */
@Composable
fun SocketMessageBubble(
    modifier: Modifier = Modifier,
    message: SocketMessage,
) {
    // Any direction other than Sent counts as received here, for the side, the colours, the icon
    // and the label.
    val sent = message.direction == MessageDirection.Sent
    val bg = if (sent) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
    val fg = if (sent) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant

    // Full width plus the content alignment pushes the bubble to the right edge when sent and the
    // left edge when received; 3 dp above and below each bubble leaves 6 dp between neighbours.
    Box(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp),
        contentAlignment = if (sent) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // Capped at 360 dp so long messages wrap instead of spanning a wide screen. The background
        // comes before the padding, so the colour fills behind the 10 dp inset.
        Column(
            modifier = Modifier
                .widthIn(max = 360.dp)
                .background(bg, RoundedCornerShape(12.dp))
                .padding(10.dp),
        ) {
            // Direction strings are not in the string table, so they are written here.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // No content description, because the text beside it already reads the direction.
                Icon(
                    imageVector = if (sent) Icons.Filled.ArrowUpward else Icons.Filled.ArrowDownward,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(14.dp),
                )
                Text(
                    text = if (sent) "Sent" else "Received",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(2.dp))

            // Only this marker differs for binary messages; the content below is shown as stored
            // text either way.
            if (message.contentType == MessageContentType.Binary) {
                Text(
                    text = stringResource(Res.string.binary_message),
                    color = fg,
                    style = MaterialTheme.typography.bodySmall,
                    fontStyle = FontStyle.Italic,
                )
            }
            // Only the content can be selected and copied; the header and footer texts sit outside
            // the selection container.
            SelectionContainer {
                Text(
                    text = message.content,
                    color = fg,
                    style = MaterialTheme.typography.bodySmall,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Spacer(Modifier.height(2.dp))

            // align(End) within the Column puts the time and size at the bubble's right edge, even
            // for received messages.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.align(Alignment.End),
            ) {
                // Faded to 60% of the content colour so the footer recedes behind the message.
                Text(
                    text = formatTime(message.timestamp),
                    color = fg.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall,
                )
                // The size comes from byteCount rather than from the length of the shown text.
                Text(
                    text = formatBytes(message.byteCount),
                    color = fg.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
