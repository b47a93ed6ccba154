package dev.galtenex.wiretap.domain.usecase

import dev.galtenex.wiretap.domain.model.HeaderMatcher
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.repository.RuleRepository
import kotlinx.coroutines.flow.first

/** The other stored rules that would match exactly the same requests as a given rule. */
interface FindConflictingRulesUseCase {
    suspend operator fun invoke(rule: WiretapRule): List<WiretapRule>
}

class FindConflictingRulesUseCaseImpl(
    private val ruleRepository: RuleRepository,
) : FindConflictingRulesUseCase {
    override suspend fun invoke(rule: WiretapRule): List<WiretapRule> =
        ruleRepository.flowAll().first().filter {
            it.id != rule.id &&
                it.method.equals(rule.method, ignoreCase = true) &&
                it.urlMatcher == rule.urlMatcher &&
                it.headerMatchers.namesIgnoringCase() == rule.headerMatchers.namesIgnoringCase() &&
                it.bodyMatcher == rule.bodyMatcher
        }
}

/** Header names match without case, so matchers that differ only in a name's case are the same. */
private fun List<HeaderMatcher>.namesIgnoringCase() = map { it.copy(key = it.key.lowercase()) }.toSet()
