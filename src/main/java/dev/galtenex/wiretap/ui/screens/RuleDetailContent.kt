package dev.galtenex.wiretap.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen

/** Placeholder until its screen lands: shows the key it was opened with. */
@Composable
fun RuleDetailContent() {
    val key = topmostKey<WiretapScreen.RuleDetailScreen>() ?: return
    Text(key.toString())
}
