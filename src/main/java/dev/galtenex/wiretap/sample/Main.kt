/*
 * Runs a desktop example that starts from an empty database, records HTTP, WebSocket and SSE
 * traffic the way a host's integrations would, and then opens the console window on it. The
 * recording is finished before the window appears, so the console starts on a complete set of
 * logs. A rule that mocks and a rule that throttles are stored first, so that some exchanges take
 * the rule paths of the integration class at the bottom of the file.
 */
package dev.galtenex.wiretap.sample

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import dev.galtenex.wiretap.di.WIRETAP_DB_PATH_PROPERTY
import dev.galtenex.wiretap.di.WiretapKoinContext
import dev.galtenex.wiretap.domain.model.MatchType
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.model.RuleAction
import dev.galtenex.wiretap.domain.model.TextMatcher
import dev.galtenex.wiretap.domain.model.TlsInfo
import dev.galtenex.wiretap.domain.model.WiretapRule
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.domain.orchestrator.SocketLogManager
import dev.galtenex.wiretap.domain.orchestrator.SseLogManager
import dev.galtenex.wiretap.domain.repository.RuleRepository
import dev.galtenex.wiretap.domain.usecase.FindMatchingRuleUseCase
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.ui.screens.WiretapConsole
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * The example: records a few exchanges the way a host's client integration would, then opens the
 * console on them. An optional first argument, a log id, opens that log's detail.
 */
fun main(args: Array<String>) {
    // A database of its own, recorded afresh on each start.
    val db = File(System.getProperty("java.io.tmpdir"), "wiretap-sample.db")
    // The empty suffix deletes the database file itself; the other three remove the write-ahead
    // log, shared-memory and journal files kept beside it. A missing file is simply not deleted.
    listOf("", "-wal", "-shm", "-journal").forEach { File(db.path + it).delete() }
    // The property is set before recordSampleTraffic, which is the first place in this file that
    // reaches WiretapKoinContext.
    System.setProperty(WIRETAP_DB_PATH_PROPERTY, db.path)
    // runBlocking holds the main thread until every sample record is written.
    runBlocking { recordSampleTraffic() }

    // An argument of "5" gives HttpDetailScreen(5); no argument, or one like "abc", gives null.
    val deepLink = args.firstOrNull()?.toLongOrNull()?.let { WiretapScreen.HttpDetailScreen(it) }
    application {
        Window(onCloseRequest = ::exitApplication, title = "Wiretap example") {
            MaterialTheme {
                // Backing out of the console's home screen closes the whole example.
                WiretapConsole(deepLinkScreen = deepLink, onBack = ::exitApplication)
            }
        }
    }
}

private suspend fun recordSampleTraffic() {
    val koin = WiretapKoinContext.koinApp.koin
    val rules = koin.get<RuleRepository>()
    // Matches GET requests whose URL contains the feature-flags path and answers them with a fixed
    // JSON response.
    rules.addRule(
        WiretapRule(
            method = "GET",
            urlMatcher = TextMatcher(MatchType.Contains, "/api/feature-flags"),
            action = RuleAction.Mock(200, mapOf("Content-Type" to "application/json"), """{"newCheckout":true}"""),
        ),
    )
    // The regex needs digits after "/api/reports/", so it matches the "/api/reports/2024" request
    // below.
    rules.addRule(
        WiretapRule(
            urlMatcher = TextMatcher(MatchType.Regex, "/api/reports/\\d+"),
            action = RuleAction.Throttle(delayMs = 1500, delayMaxMs = 3000),
        ),
    )

    // Both koin.get() calls resolve by the constructor's parameter types: the HTTP log manager and
    // the rule finder.
    val http = HttpClientIntegration(koin.get(), koin.get())
    val json = mapOf("Content-Type" to "application/json")
    http.exchange("GET", "https://api.example.com/users/42", json, null, 200, """{"id":42,"name":"Ada"}""")
    http.exchange("POST", "https://api.example.com/orders", json, """{"item":"book","qty":1}""", 201, """{"orderId":7}""")
    http.exchange("GET", "https://api.example.com/missing", emptyMap(), null, 404, "Not Found")
    http.exchange("DELETE", "https://cdn.example.org/cache", emptyMap(), null, 500, "Internal Server Error")
    // This request matches the mock rule, so the stored response is the rule's 200 and JSON body
    // with a duration of 1 ms, not the "{}" passed here.
    http.exchange("GET", "https://api.example.com/api/feature-flags", emptyMap(), null, 200, "{}")
    // This request matches the throttle rule, so it is stored with the Throttle source and a
    // duration of 120 + 1500 = 1620 ms.
    http.exchange("GET", "https://api.example.com/api/reports/2024", emptyMap(), null, 200, """{"rows":12}""")
    // Takes the failure path: the request is stored without headers or body, then marked failed
    // with the exception text.
    http.failed("GET", "https://offline.example.net/ping", "java.net.UnknownHostException: offline.example.net")
    // Started but never completed, failed or cancelled, so it stays in progress.
    http.manager.onRequestStarted("https://api.example.com/upload", "PUT", json, """{"file":"big.bin"}""")

    val ws = koin.get<SocketLogManager>()
    // A full session: opened, three messages (the last a 5-byte binary frame), then a normal close
    // with code 1000.
    val chat = ws.onSocketOpening("wss://chat.example.com/socket", mapOf("Sec-WebSocket-Protocol" to "chat"))
    ws.onSocketOpened(chat, protocol = "http/1.1", remoteAddress = "203.0.113.10:443")
    ws.onTextMessage(chat, MessageDirection.Sent, """{"type":"hello"}""")
    ws.onTextMessage(chat, MessageDirection.Received, """{"type":"welcome","users":3}""")
    ws.onBinaryMessage(chat, MessageDirection.Received, byteArrayOf(1, 2, 3, 4, 5))
    ws.onSocketClosed(chat, 1000, "bye")
    // Left open after one message, so this session has no close code and no closedAt.
    val live = ws.onSocketOpening("wss://stream.example.com/prices")
    ws.onSocketOpened(live, protocol = "http/1.1", remoteAddress = "203.0.113.11:443")
    ws.onTextMessage(live, MessageDirection.Received, """{"EURUSD":1.08}""")

    val sse = koin.get<SseLogManager>()
    val feed = sse.onSseOpening("https://events.example.com/feed", mapOf("Accept" to "text/event-stream"))
    sse.onSseOpened(feed)
    // The first event sets lastEventId to "1"; the keep-alive that follows has no id or retry, so
    // it does not touch the connection row, and it is logged as "message".
    sse.onSseEvent(feed, eventType = "update", data = """{"score":1}""", eventId = "1")
    sse.onSseEvent(feed, eventType = null, data = "keep-alive")
    // Sets lastEventId to "2" and retryMs to 5000 on the connection before the stream is closed.
    sse.onSseEvent(feed, eventType = "update", data = """{"score":2}""", eventId = "2", retryMs = 5000)
    sse.onSseClosed(feed)
}

/** What a host's HTTP client interceptor does: record the request, apply a matching rule, record the outcome. */
private class HttpClientIntegration(
    val manager: HttpLogManager,
    private val findMatchingRule: FindMatchingRuleUseCase,
) {
    /**
     * Records the request, looks up a rule, then records one outcome; for the mock kinds, the code
     * and responseBody arguments are ignored in favour of the rule's response.
     */
    suspend fun exchange(method: String, url: String, headers: Map<String, String>, body: String?, code: Int, responseBody: String) {
        val id = manager.onRequestStarted(url, method, headers, body)
        val rule = findMatchingRule(method, url, headers, body)
        val tls = TlsInfo("TLSv1.3", "TLS_AES_128_GCM_SHA256", url.substringAfter("://").substringBefore('/'), "Example CA", "2027-01-31")
        when (val action = rule?.action) {
            is RuleAction.Mock -> manager.onResponseCompleted(
                id, action.responseCode, action.responseHeaders, action.responseBody, durationMs = 1,
                source = ResponseSource.Mock, matchedRuleId = rule.id,
            )
            is RuleAction.MockAndThrottle -> manager.onResponseCompleted(
                id, action.responseCode, action.responseHeaders, action.responseBody, durationMs = action.delayMs,
                source = ResponseSource.Mock, matchedRuleId = rule.id,
            )
            is RuleAction.Throttle -> manager.onResponseCompleted(
                id, code, mapOf("Content-Type" to "application/json"), responseBody, durationMs = 120 + action.delayMs,
                source = ResponseSource.Throttle, matchedRuleId = rule.id, protocol = "h2", remoteAddress = "93.184.216.34:443", tls = tls,
            )
            // Without a rule, the response is recorded as a plain network exchange of 120 ms, with
            // the Network source from the interface default.
            null -> manager.onResponseCompleted(
                id, code, mapOf("Content-Type" to "application/json"), responseBody, durationMs = 120,
                protocol = "h2", remoteAddress = "93.184.216.34:443", tls = tls,
            )
        }
    }

    /**
     * Stores a request with no headers or body and immediately marks it failed, with a duration of
     * 30 ms.
     */
    suspend fun failed(method: String, url: String, error: String) {
        val id = manager.onRequestStarted(url, method)
        manager.onRequestFailed(id, durationMs = 30, error = error)
    }
}
