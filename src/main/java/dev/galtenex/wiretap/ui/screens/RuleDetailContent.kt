package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.ui.screens.rules.view.RuleDetailScreen

/** The rule detail for the topmost [WiretapScreen.RuleDetailScreen] key; nothing without one. */
@Composable
fun RuleDetailContent() {
    val key = topmostKey<WiretapScreen.RuleDetailScreen>() ?: return
    RuleDetailScreen(ruleId = key.ruleId)
}
