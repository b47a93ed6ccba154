/*
 * Loads the rule being edited, or returns null when no positive id is set.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.domain.model.WiretapRule

internal suspend fun CreateRuleViewModel.fetchExistingRule(): WiretapRule? {
    return if (existingRuleId > 0L) ruleRepository.getById(existingRuleId) else null
}
