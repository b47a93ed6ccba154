/*
 * Registers the logger as one shared singleton, which the main module's log managers resolve.
 */
package dev.galtenex.wiretap.di

import dev.galtenex.wiretap.helper.logger.WiretapLogger
import dev.galtenex.wiretap.helper.logger.WiretapLoggerImpl
import org.koin.dsl.module

internal val wiretapUtilityModule = module {
    single<WiretapLogger> { WiretapLoggerImpl() }
}
