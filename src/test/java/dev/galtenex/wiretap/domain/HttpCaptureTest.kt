/*
 * Drives HttpLogManager over a real database: a request is stored when it starts, is then
 * completed or cancelled, and is read back either by id or as filtered pages. Each test builds its
 * own TestWiretap, so the ids and the page order depend only on what that test records. The
 * restart test hands one database file to two instances to check what happens to a row the first
 * run left in progress.
 */
package dev.galtenex.wiretap.domain

import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.HttpStatusBucket
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.model.TlsInfo
import dev.galtenex.wiretap.newDbFile
import dev.galtenex.wiretap.TestWiretap
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

class HttpCaptureTest {

    @Test
    fun requestIsStoredInProgressThenCompletedAndReadBack() = runBlocking {
        val http = TestWiretap().http
        val id = http.onRequestStarted("https://api.example.com/users", "POST", mapOf("Accept" to "application/json"), "{}")
        // Until a response arrives, responseCode holds the IN_PROGRESS marker rather than an HTTP
        // status.
        assertEquals(HttpLog.IN_PROGRESS, http.getHttpLogById(id)!!.responseCode)

        http.onResponseCompleted(
            id, 201, mapOf("Content-Type" to "application/json"), """{"id":1}""", durationMs = 42,
            protocol = "h2", tls = TlsInfo(tlsProtocol = "TLSv1.3", certificateCn = "api.example.com"),
        )
        val log = http.getHttpLogById(id)!!
        assertEquals(201, log.responseCode)
        assertEquals(mapOf("Accept" to "application/json"), log.requestHeaders)
        assertEquals("{}", log.requestBody)
        assertEquals(mapOf("Content-Type" to "application/json"), log.responseHeaders)
        assertEquals("""{"id":1}""", log.responseBody)
        assertEquals(42, log.durationMs)
        assertEquals("TLSv1.3", log.tlsProtocol)
        assertEquals("api.example.com", log.certificateCn)
    }

    @Test
    fun cancelMarksOnlyARequestStillInProgress() = runBlocking {
        val http = TestWiretap().http
        val pending = http.onRequestStarted("https://a.example/slow", "GET")
        val done = http.onRequestStarted("https://a.example/fast", "GET")
        http.onResponseCompleted(done, 200, durationMs = 5)

        // Both ids are passed, but only the one still in progress turns CANCELLED, and the
        // completed one keeps its 200.
        http.markCancelledIfInProgress(pending)
        http.markCancelledIfInProgress(done)

        assertEquals(HttpLog.CANCELLED, http.getHttpLogById(pending)!!.responseCode)
        assertEquals(200, http.getHttpLogById(done)!!.responseCode)
    }

    @Test
    fun requestLeftInProgressByAPreviousRunIsClosedAtStart() = runBlocking {
        val db = newDbFile()
        // The first instance is dropped with this request never completed.
        val id = TestWiretap(db).http.onRequestStarted("https://a.example/", "GET")

        val restarted = TestWiretap(db).http
        // Starting a second manager over the same file turns the leftover in-progress row into
        // FAILED.
        assertEquals(HttpLog.FAILED, restarted.getHttpLogById(id)!!.responseCode)
        // A capture made right after the start stays in progress.
        val fresh = restarted.onRequestStarted("https://a.example/new", "GET")
        assertEquals(HttpLog.IN_PROGRESS, restarted.getHttpLogById(fresh)!!.responseCode)
    }

    @Test
    fun pageFiltersBySearchStatusMethodSourceHostAndPagesByAfterId() = runBlocking {
        val http = TestWiretap().http
        // record completes the request only when code is non-null, so passing null leaves it in
        // progress.
        suspend fun record(method: String, url: String, code: Int?, source: ResponseSource = ResponseSource.Network) =
            http.onRequestStarted(url, method).also { if (code != null) http.onResponseCompleted(it, code, durationMs = 1, source = source) }
        val get200 = record("GET", "https://api.example.com/users", 200)
        val post404 = record("POST", "https://api.example.com/orders", 404)
        val mock500 = record("GET", "https://cdn.example.org/img", 503, ResponseSource.Mock)
        val pending = record("PUT", "https://cdn.example.org/upload", null)

        suspend fun ids(query: String = "", filter: HttpLogFilter = HttpLogFilter(), afterId: Long? = null, limit: Int = 50) =
            http.getHttpLogsPage(query, filter, afterId, limit).map { it.id }

        // With no query, filter or cursor, the rows come newest first, in the reverse of their
        // recording order.
        assertEquals(listOf(pending, mock500, post404, get200), ids())
        assertEquals(listOf(post404), ids(query = "orders"))
        // The query also matches the status code: "404" appears nowhere in the URLs, yet it finds
        // the POST.
        assertEquals(listOf(post404), ids(query = "404"))
        assertEquals(listOf(pending), ids(filter = HttpLogFilter(statuses = setOf(HttpStatusBucket.InProgress))))
        // Buckets are combined as alternatives: Success takes the 200 and ServerError takes the
        // 503, while the 404 and the pending request fall outside both.
        assertEquals(
            listOf(mock500, get200),
            ids(filter = HttpLogFilter(statuses = setOf(HttpStatusBucket.Success, HttpStatusBucket.ServerError))),
        )
        assertEquals(listOf(mock500, get200), ids(filter = HttpLogFilter(methods = setOf("GET"))))
        assertEquals(listOf(mock500), ids(filter = HttpLogFilter(sources = setOf(ResponseSource.Mock))))
        // The host filter keeps both cdn.example.org rows, including the one still in progress.
        assertEquals(listOf(pending, mock500), ids(filter = HttpLogFilter(hosts = setOf("cdn.example.org"))))
        assertEquals(listOf(pending, mock500), ids(limit = 2))
        // afterId works as a cursor: the page starts at the row after mock500 in newest-first
        // order, so a limit of 2 yields post404 and then get200.
        assertEquals(listOf(post404, get200), ids(afterId = mock500, limit = 2))
    }
}
