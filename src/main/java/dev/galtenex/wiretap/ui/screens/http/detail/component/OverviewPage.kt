package dev.galtenex.wiretap.ui.screens.http.detail.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.helper.util.formatBytes
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.label_certificate_cn
import dev.galtenex.wiretap.resources.label_cipher_suite
import dev.galtenex.wiretap.resources.label_duration
import dev.galtenex.wiretap.resources.label_issuer_cn
import dev.galtenex.wiretap.resources.label_method
import dev.galtenex.wiretap.resources.label_protocol
import dev.galtenex.wiretap.resources.label_remote_address
import dev.galtenex.wiretap.resources.label_request_size
import dev.galtenex.wiretap.resources.label_response_size
import dev.galtenex.wiretap.resources.label_source
import dev.galtenex.wiretap.resources.label_status
import dev.galtenex.wiretap.resources.label_tls_protocol
import dev.galtenex.wiretap.resources.label_url
import dev.galtenex.wiretap.resources.label_valid_until
import dev.galtenex.wiretap.ui.common.KeyValueTable
import dev.galtenex.wiretap.ui.screens.http.list.httpStatusText
import dev.galtenex.wiretap.ui.screens.http.list.sourceText
import org.jetbrains.compose.resources.stringResource

/**
 * The Overview page of the HTTP detail: the log's fields that have a value. A log still in
 * progress has no duration or response size yet; a request or response without a body has no size.
 */
@Composable
internal fun OverviewPage(log: HttpLog) {
    val rows = buildList {
        add(stringResource(Res.string.label_url) to log.url)
        add(stringResource(Res.string.label_method) to log.method)
        add(stringResource(Res.string.label_status) to httpStatusText(log))
        if (!log.isInProgress) add(stringResource(Res.string.label_duration) to "${log.durationMs} ms")
        log.requestBody?.let { add(stringResource(Res.string.label_request_size) to formatBytes(it.encodeToByteArray().size.toLong())) }
        log.responseBody?.let { add(stringResource(Res.string.label_response_size) to formatBytes(it.encodeToByteArray().size.toLong())) }
        add(stringResource(Res.string.label_source) to sourceText(log.source))
        val optional = listOf(
            stringResource(Res.string.label_protocol) to log.protocol,
            stringResource(Res.string.label_remote_address) to log.remoteAddress,
            stringResource(Res.string.label_tls_protocol) to log.tlsProtocol,
            stringResource(Res.string.label_cipher_suite) to log.cipherSuite,
            stringResource(Res.string.label_certificate_cn) to log.certificateCn,
            stringResource(Res.string.label_issuer_cn) to log.issuerCn,
            stringResource(Res.string.label_valid_until) to log.certificateExpiry,
        )
        optional.forEach { (label, value) -> if (!value.isNullOrBlank()) add(label to value) }
    }
    KeyValueTable(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        rows = rows,
    )
}
