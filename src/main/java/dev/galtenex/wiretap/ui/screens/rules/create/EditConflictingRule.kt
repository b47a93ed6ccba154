/*
 * Reloads a conflicting rule by its id and passes the stored copy to the edit callback.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.repository.RuleRepository

suspend fun editConflictingRule(
    ruleRepository: RuleRepository,
    firstConflict: WiretapRule,
    onEditConflictingRule: (WiretapRule) -> Unit,
) {
    // If the lookup returns null, the callback is skipped.
    ruleRepository.getById(firstConflict.id)?.let(onEditConflictingRule)
}
