/*
 * Saves a rule through the repository, updating it when editing and adding it otherwise.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.domain.model.WiretapRule

internal suspend fun CreateRuleViewModel.persistRule(wiretapRule: WiretapRule) {
    if (isEditing) {
        ruleRepository.updateRule(wiretapRule)
    } else {
        ruleRepository.addRule(wiretapRule)
    }
}
