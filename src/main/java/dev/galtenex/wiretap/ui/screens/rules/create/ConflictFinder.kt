/*
 * Exposes the view model's conflict lookup for a rule as a suspend extension.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.domain.model.WiretapRule

internal suspend fun CreateRuleViewModel.findConflicts(rule: WiretapRule): List<WiretapRule> {
    return findConflictingRules(rule)
}
