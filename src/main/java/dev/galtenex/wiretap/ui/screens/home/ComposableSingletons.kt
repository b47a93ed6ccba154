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
     * This set holds the HTTP, WebSocket and SSE icon and label pairs. The set from
     * `lambda$682114422` onward repeats the same content, so change both sets together.
     */
    internal val `lambda$490082209`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Http, contentDescription = null)
    }

    internal val `lambda$_1042954268`: @Composable () -> Unit = { Text(text = "HTTP") }

    /**
     * A null contentDescription leaves the icon without its own screen-reader label. Only the Text
     * slot holds the tab's name.
     */
    internal val `lambda$_1462568950`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Wifi,
            contentDescription = null
        )
    }

    internal val `lambda$_1536840819`: @Composable () -> Unit = { Text(text = "WebSocket") }

    internal val `lambda$_1633408407`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Podcasts,
            contentDescription = null
        )
    }

    internal val `lambda$_1707680276`: @Composable () -> Unit = { Text(text = "SSE") }

    internal val `lambda$682114422`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Http, contentDescription = null)
    }

    internal val `lambda$83541011`: @Composable () -> Unit = { Text(text = "HTTP") }

    internal val `lambda$1188200223`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Wifi,
            contentDescription = null
        )
    }

    internal val `lambda$1484769916`: @Composable () -> Unit = { Text(text = "WebSocket") }

    internal val `lambda$_266125058`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Podcasts,
            contentDescription = null
        )
    }

    internal val `lambda$30444635`: @Composable () -> Unit = { Text(text = "SSE") }
}
