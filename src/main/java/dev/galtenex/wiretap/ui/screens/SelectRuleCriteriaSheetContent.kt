/*
 * Shows the criteria sheet for the log that the topmost sheet key names, and on continue swaps
 * that key for an editor key carrying the chosen prefill.
 */
package dev.galtenex.wiretap.ui.screens

import androidx.compose.runtime.Composable
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.ui.screens.rules.criteria.SelectRuleCriteriaSheet

/** The criteria sheet of the topmost [WiretapScreen.SelectRuleCriteriaSheet]; continuing closes it and opens the editor. */
@Composable
fun SelectRuleCriteriaSheetContent() {
    val key = topmostKey<WiretapScreen.SelectRuleCriteriaSheet>() ?: return
    val navigator = LocalWiretapNavigator.current
    // Popping before pushing takes the sheet off the stack, so going back from the editor skips
    // the sheet and returns to whatever lay beneath it.
    SelectRuleCriteriaSheet(
        logId = key.logId,
        onContinue = { prefill ->
            navigator.pop()
            navigator.push(WiretapScreen.CreateRuleScreen(prefillConfig = prefill))
        },
    )
}
