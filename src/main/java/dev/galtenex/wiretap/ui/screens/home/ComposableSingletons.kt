package dev.galtenex.wiretap.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Http
import androidx.compose.material.icons.filled.Podcasts
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Icon and label slots shared by the two tab bars of the home screen.
 */
object `ComposableSingletons$WiretapHomeScreenKt` {
    /**
     * Each entry is a stateless composable, so one shared instance serves every recomposition.
     * The bottom bar's set holds the HTTP, WebSocket and SSE icon and label pairs. The rail's set,
     * from httpRailIcon onward, repeats the same content, so change both sets together.
     */
    internal val httpBarIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Http, contentDescription = null)
    }

    internal val httpBarLabel: @Composable () -> Unit = { Text(text = "HTTP") }

    /**
     * A null contentDescription leaves the icon without its own screen-reader label. Only the Text
     * slot holds the tab's name.
     */
    internal val webSocketBarIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Wifi,
            contentDescription = null
        )
    }

    internal val webSocketBarLabel: @Composable () -> Unit = { Text(text = "WebSocket") }

    internal val sseBarIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Podcasts,
            contentDescription = null
        )
    }

    internal val sseBarLabel: @Composable () -> Unit = { Text(text = "SSE") }

    internal val httpRailIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Http, contentDescription = null)
    }

    internal val httpRailLabel: @Composable () -> Unit = { Text(text = "HTTP") }

    internal val webSocketRailIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Wifi,
            contentDescription = null
        )
    }

    internal val webSocketRailLabel: @Composable () -> Unit = { Text(text = "WebSocket") }

    internal val sseRailIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Podcasts,
            contentDescription = null
        )
    }

    internal val sseRailLabel: @Composable () -> Unit = { Text(text = "SSE") }
}
