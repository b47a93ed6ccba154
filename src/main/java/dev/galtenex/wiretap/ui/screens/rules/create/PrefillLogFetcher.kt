/*
 * Looks up the prefill HTTP log by its configured id.
 */
package dev.galtenex.wiretap.ui.screens.rules.create

import dev.galtenex.wiretap.domain.model.HttpLog

internal suspend fun CreateRuleViewModel.fetchPrefillLog(): HttpLog? {
    // A zero or negative id means no log, so null is returned.
    return if (prefillConfig.logId > 0L) {
        httpLogManager.getHttpLogById(prefillConfig.logId)
    } else {
        null
    }
}
