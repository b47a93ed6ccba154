package dev.galtenex.wiretap.ui.screens.rules.create

import androidx.lifecycle.ViewModel
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.usecase.FindConflictingRulesUseCase
import dev.galtenex.wiretap.ui.model.HeaderEntry
import kotlinx.serialization.Serializable

/**
 * What the criteria sheet chose from a captured log: the log, and which of its URL, headers and
 * body become exact matchers. A [logId] of 0 means no prefill.
 */
@Serializable
data class PrefillConfig(
    val logId: Long = 0L,
    val includeUrl: Boolean = false,
    val headerKeys: List<String> = emptyList(),
    val includeBody: Boolean = false,
)

/** The request step: which requests the rule matches. A null mode leaves that matcher off. */
data class RequestStepState(
    val method: String = WiretapRule.ANY_METHOD,
    val urlMode: MatchType? = null,
    val urlPattern: String = "",
    val headerEntries: List<HeaderEntry> = emptyList(),
    val bodyMode: MatchType? = null,
    val bodyPattern: String = "",
)

/** The response step: the chosen kind of [action] and the fields the user is typing. */
data class ResponseStepState(
    val action: RuleAction = RuleAction.Mock(200),
    val mockResponseCode: String = "200",
)

class CreateRuleViewModel(
    val existingRuleId: Long,
    val prefillConfig: PrefillConfig,
    val httpLogManager: HttpLogManager,
    private val findConflictingRulesUseCase: FindConflictingRulesUseCase,
    val ruleRepository: RuleRepository,
) : ViewModel() {

    val isEditing: Boolean = existingRuleId > 0L

    suspend fun findConflictingRules(rule: WiretapRule): List<WiretapRule> = findConflictingRulesUseCase(rule)
}
