/*
 * Tells Koin how to build each screen's view model from the log managers, the rule repository and
 * the conflict-finding use case in the container. Screens that show a single item get its id as a
 * parameter when the view model is requested; the other screens take no parameters.
 */
package dev.galtenex.wiretap.di

import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.usecase.FindConflictingRulesUseCase
import dev.galtenex.wiretap.ui.screens.home.WiretapHomeViewModel
import dev.galtenex.wiretap.ui.screens.http.detail.HttpLogDetailViewModel
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListViewModel
import dev.galtenex.wiretap.ui.screens.rules.create.CreateRuleViewModel
import dev.galtenex.wiretap.ui.screens.rules.create.PrefillConfig
import dev.galtenex.wiretap.ui.screens.rules.criteria.SelectRuleCriteriaViewModel
import dev.galtenex.wiretap.ui.screens.rules.list.RulesListViewModel
import dev.galtenex.wiretap.ui.screens.rules.view.RuleDetailViewModel
import dev.galtenex.wiretap.ui.screens.socket.detail.SocketDetailViewModel
import dev.galtenex.wiretap.ui.screens.socket.list.SocketLogListViewModel
import dev.galtenex.wiretap.ui.screens.sse.detail.SseDetailViewModel
import dev.galtenex.wiretap.ui.screens.sse.list.SseLogListViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get<T>() is resolved when a view model is created, not when this module loads, so any type
 * it names must be declared in another loaded module.
 */
internal val wiretapViewModelModule = module {
    viewModel { WiretapHomeViewModel() }
    viewModel { HttpLogListViewModel(get<HttpLogManager>()) }
    // The caller must supply the Long through parametersOf; a missing or mistyped parameter fails
    // at creation time.
    viewModel { (logId: Long) -> HttpLogDetailViewModel(logId, get<HttpLogManager>()) }
    viewModel { SocketLogListViewModel(get<SocketLogManager>()) }
    viewModel { (socketId: Long) -> SocketDetailViewModel(socketId, get<SocketLogManager>()) }
    viewModel { SseLogListViewModel(get<SseLogManager>()) }
    viewModel { (connectionId: Long) -> SseDetailViewModel(connectionId, get<SseLogManager>()) }
    viewModel { RulesListViewModel(get<RuleRepository>()) }
    // Criteria are picked from an existing HTTP log, so this takes the log manager and the log id,
    // not the rule repository.
    viewModel { (logId: Long) -> SelectRuleCriteriaViewModel(logId, get<HttpLogManager>()) }
    // Parameters are read by position, so the caller must pass the rule id first and then the
    // PrefillConfig.
    viewModel { (existingRuleId: Long, prefillConfig: PrefillConfig) ->
        CreateRuleViewModel(
            existingRuleId = existingRuleId,
            prefillConfig = prefillConfig,
            httpLogManager = get<HttpLogManager>(),
            findConflictingRulesUseCase = get<FindConflictingRulesUseCase>(),
            ruleRepository = get<RuleRepository>(),
        )
    }
    // Like the other detail screens, this takes its rule id as the single parameter.
    viewModel { (ruleId: Long) -> RuleDetailViewModel(ruleId, get<RuleRepository>()) }
}
