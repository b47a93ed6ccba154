/*
 * Builds the Koin module that assembles the wiretap dependency graph by pulling in the data,
 * utility and view model modules and then registering the domain singletons on top of them. The
 * HTTP, socket and SSE log managers are each built from their own repository, the shared logger
 * and the shared notification hook. The two rule use cases share one rule repository. Every
 * definition is a single, so each type resolves to one instance per Koin container, created when
 * first requested.
 */
package dev.galtenex.wiretap.di

import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManagerImpl
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManagerImpl
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager
import dev.galtenex.wiretap.domain.orchestrator.SseLogManagerImpl
import dev.galtenex.wiretap.domain.repository.HttpRepository
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.repository.SocketRepository
import dev.galtenex.wiretap.domain.repository.SseRepository
import dev.galtenex.wiretap.domain.usecase.FindConflictingRulesUseCase
import dev.galtenex.wiretap.domain.usecase.FindConflictingRulesUseCaseImpl
import dev.galtenex.wiretap.domain.usecase.FindMatchingRuleUseCase
import dev.galtenex.wiretap.domain.usecase.FindMatchingRuleUseCaseImpl
import dev.galtenex.wiretap.helper.launcher.DefaultWiretapNotificationHook
import dev.galtenex.wiretap.helper.launcher.WiretapNotificationHook
import dev.galtenex.wiretap.helper.logger.WiretapLogger
import org.koin.dsl.module

val wiretapModule = module {
    // Included modules become part of this module, so loading only wiretapModule also makes their
    // definitions available to the get calls below.
    includes(wiretapDataModule)
    includes(wiretapUtilityModule)
    includes(wiretapViewModelModule)

    // The hook is supplied without a constructor call, so this same instance is handed to all
    // three log managers.
    single<WiretapNotificationHook> { DefaultWiretapNotificationHook }

    // The get calls run only when this manager is first resolved, so a type missing from the
    // container fails at that point rather than at module load.
    single<HttpLogManager> {
        HttpLogManagerImpl(
            repository = get<HttpRepository>(),
            logger = get<WiretapLogger>(),
            notificationHook = get<WiretapNotificationHook>(),
        )
    }

    single<SocketLogManager> {
        SocketLogManagerImpl(
            repository = get<SocketRepository>(),
            logger = get<WiretapLogger>(),
            notificationHook = get<WiretapNotificationHook>(),
        )
    }

    single<SseLogManager> {
        SseLogManagerImpl(
            repository = get<SseRepository>(),
            logger = get<WiretapLogger>(),
            notificationHook = get<WiretapNotificationHook>(),
        )
    }

    // Both rule use cases receive the same RuleRepository singleton.
    single<FindMatchingRuleUseCase> {
        FindMatchingRuleUseCaseImpl(get<RuleRepository>())
    }

    single<FindConflictingRulesUseCase> {
        FindConflictingRulesUseCaseImpl(get<RuleRepository>())
    }
}
