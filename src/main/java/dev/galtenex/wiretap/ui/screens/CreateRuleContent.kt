package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.ui.screens.rules.create.CreateRuleScreen

/**
 * The rule editor of the topmost [WiretapScreen.CreateRuleScreen]. It closes by going back; its
 * conflict dialog's edit choice replaces it with the editor on the conflicting rule.
 */
@Composable
fun CreateRuleContent() {
    val key = topmostKey<WiretapScreen.CreateRuleScreen>() ?: return
    val navigator = LocalWiretapNavigator.current
    CreateRuleScreen(
        existingRuleId = key.existingRuleId,
        prefillConfig = key.prefillConfig,
        onClose = navigator::pop,
        onEditRule = { rule ->
            navigator.pop()
            navigator.push(WiretapScreen.CreateRuleScreen(existingRuleId = rule.id))
        },
    )
}
