package dev.galtenex.wiretap.domain.orchestrator

import dev.galtenex.wiretap.helper.logger.WiretapLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Shared start-up of the log managers: what a previous run left in progress is closed once, and
 * every read and write waits for that, so a capture made right after start is never closed with it.
 * Recording never throws into the host: a failed write is logged and yields null.
 */
abstract class CaptureRecorder(
    protected val logger: WiretapLogger,
    closeStale: suspend () -> Unit,
) {
    private val started = CoroutineScope(SupervisorJob() + Dispatchers.IO).async {
        runCatching { closeStale() }.onFailure { logger.e("Closing stale captures failed", it) }
    }

    protected suspend fun <T> read(block: suspend () -> T): T {
        started.await()
        return block()
    }

    protected fun <T> readFlow(block: () -> Flow<T>): Flow<T> = flow {
        started.await()
        emitAll(block())
    }

    protected suspend fun <T> record(what: String, block: suspend () -> T): T? {
        started.await()
        return try {
            block().also { logger.d(what) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e("$what failed", e)
            null
        }
    }
}
