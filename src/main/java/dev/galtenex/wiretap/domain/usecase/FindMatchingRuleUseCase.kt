package dev.galtenex.wiretap.domain.usecase

import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.model.matches
import dev.galtenex.wiretap.domain.repository.RuleRepository

/** Finds the rule that applies to a request, for a host's client integration to mock or throttle it. */
interface FindMatchingRuleUseCase {
    suspend operator fun invoke(method: String, url: String, headers: Map<String, String>, body: String?): WiretapRule?
}

/** The first enabled rule, newest first, whose method and every matcher it sets match. */
class FindMatchingRuleUseCaseImpl(
    private val ruleRepository: RuleRepository,
) : FindMatchingRuleUseCase {
    override suspend fun invoke(method: String, url: String, headers: Map<String, String>, body: String?): WiretapRule? =
        ruleRepository.getEnabled().firstOrNull { rule ->
            (rule.method == WiretapRule.ANY_METHOD || rule.method.equals(method, ignoreCase = true)) &&
                (rule.urlMatcher?.matches(url) ?: true) &&
                rule.headerMatchers.all { it.matches(headers) } &&
                (rule.bodyMatcher?.matches(body) ?: true)
        }
}
