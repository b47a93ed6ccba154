package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.ui.screens.http.detail.HttpLogDetailScreen

/** The HTTP detail of the topmost [WiretapScreen.HttpDetailScreen] key. */
@Composable
fun HttpDetailContent() {
    val key = topmostKey<WiretapScreen.HttpDetailScreen>() ?: return
    HttpLogDetailScreen(logId = key.logId)
}
