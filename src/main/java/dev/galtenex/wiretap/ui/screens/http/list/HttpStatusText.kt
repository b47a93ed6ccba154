package dev.galtenex.wiretap.ui.screens.http.list

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.source_mock
import dev.galtenex.wiretap.resources.source_throttle
import dev.galtenex.wiretap.resources.status_failed
import dev.galtenex.wiretap.resources.status_in_progress
import org.jetbrains.compose.resources.stringResource

/** The status a log shows: its HTTP code, or "In progress" for -2 and "Failed" for -1 and 0. */
@Composable
internal fun httpStatusText(log: HttpLog): String = when {
    log.isInProgress -> stringResource(Res.string.status_in_progress)
    log.isFailed -> stringResource(Res.string.status_failed)
    else -> log.responseCode.toString()
}

/** The colour of a log's status: errors and failures in the error colour, others by their class. */
@Composable
internal fun httpStatusColor(log: HttpLog): Color = when {
    log.isInProgress -> MaterialTheme.colorScheme.onSurfaceVariant
    log.isFailed || log.responseCode >= 400 -> MaterialTheme.colorScheme.error
    log.responseCode >= 300 -> MaterialTheme.colorScheme.tertiary
    else -> MaterialTheme.colorScheme.primary
}

/** The name of a response source as the console shows it. */
@Composable
internal fun sourceText(source: ResponseSource): String = when (source) {
    ResponseSource.Network -> "Network"
    ResponseSource.Mock -> stringResource(Res.string.source_mock)
    ResponseSource.Throttle -> stringResource(Res.string.source_throttle)
}
