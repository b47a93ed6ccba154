package dev.galtenex.wiretap.di

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Wiretap's own Koin application, kept apart from any Koin instance of the host. A host reaches
 * the log managers through it, e.g. `WiretapKoinContext.koinApp.koin.get<HttpLogManager>()`.
 */
object WiretapKoinContext {
    val koinApp: KoinApplication by lazy { koinApplication { modules(wiretapModule) } }
}
