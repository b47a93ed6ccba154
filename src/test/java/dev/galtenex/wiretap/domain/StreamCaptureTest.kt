/*
 * Takes a WebSocket session and an SSE stream through their lives via the managers, reading the
 * stored row back with first() on the flows as a one-off snapshot. The status moves from
 * connecting or opening to open, then closing and closed, or to failed, and the message and event
 * counts grow with each reported frame. The last test reuses one database file to check that
 * streams left open by an earlier instance end up Closed once a new one starts.
 */
package dev.galtenex.wiretap.domain

import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.MessageContentType
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.domain.model.SocketStatus
import dev.galtenex.wiretap.domain.model.SseStatus
import dev.galtenex.wiretap.newDbFile
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class StreamCaptureTest {

    @Test
    fun webSocketSessionCountsMessagesAndFollowsItsStatus() = runBlocking {
        val sockets = TestWiretap().sockets
        val id = sockets.onSocketOpening("wss://chat.example.com/socket")
        // onSocketOpening alone creates the row, already readable as Connecting before
        // onSocketOpened is called.
        assertEquals(SocketStatus.Connecting, sockets.flowSocketLogById(id).first()!!.status)

        sockets.onSocketOpened(id, protocol = "http/1.1", remoteAddress = "203.0.113.1:443")
        sockets.onTextMessage(id, MessageDirection.Sent, "hello")
        sockets.onBinaryMessage(id, MessageDirection.Received, byteArrayOf(1, 2, 3))
        sockets.onSocketClosing(id, 1000, "bye")
        assertEquals(SocketStatus.Closing, sockets.flowSocketLogById(id).first()!!.status)
        sockets.onSocketClosed(id, 1000, "bye")

        val log = sockets.flowSocketLogById(id).first()!!
        assertEquals(SocketStatus.Closed, log.status)
        // Both directions count: one sent text message plus one received binary message gives 2.
        assertEquals(2, log.messageCount)
        assertEquals(1000, log.closeCode)
        assertEquals("http/1.1", log.protocol)
        val messages = sockets.flowMessages(id).first()
        assertEquals(listOf(MessageDirection.Sent, MessageDirection.Received), messages.map { it.direction })
        assertEquals(listOf(MessageContentType.Text, MessageContentType.Binary), messages.map { it.contentType })
        // byteCount is 5 for the five letters of "hello" and 3 for the three-element byte array.
        assertEquals(listOf(5L, 3L), messages.map { it.byteCount })

        val failed = sockets.onSocketOpening("wss://down.example.com/")
        // A failed session keeps the failure message and ends Failed rather than Closed.
        sockets.onSocketFailed(failed, "refused")
        assertEquals(SocketStatus.Failed, sockets.flowSocketLogById(failed).first()!!.status)
        assertEquals("refused", sockets.flowSocketLogById(failed).first()!!.failureMessage)
    }

    @Test
    fun sseStreamCountsEventsAndKeepsTheLastEventId() = runBlocking {
        val sse = TestWiretap().sse
        val id = sse.onSseOpening("https://events.example.com/feed")
        sse.onSseOpened(id)
        assertEquals(SseStatus.Open, sse.flowSseConnectionById(id).first()!!.status)
        sse.onSseEvent(id, "update", "{}", eventId = "7", retryMs = 3000)
        // This event carries no id and no retry, yet lastEventId and retryMs below still hold the
        // values from the first event.
        sse.onSseEvent(id, null, "ping")
        sse.onSseClosed(id)

        val connection = sse.flowSseConnectionById(id).first()!!
        assertEquals(SseStatus.Closed, connection.status)
        assertEquals(2, connection.eventCount)
        assertEquals("7", connection.lastEventId)
        assertEquals(3000, connection.retryMs)
        assertEquals(listOf("update", null), sse.flowEvents(id).first().map { it.eventType })
    }

    @Test
    fun openStreamsOfAPreviousRunAreClosedAtStart() = runBlocking {
        val db = newDbFile()
        val first = TestWiretap(db)
        val socket = first.sockets.onSocketOpening("wss://a.example/")
        val stream = first.sse.onSseOpening("https://a.example/events")

        val restarted = TestWiretap(db)
        // Neither stream was closed by the first instance, and after the restart both read Closed,
        // where a leftover HTTP request reads FAILED.
        assertEquals(SocketStatus.Closed, restarted.sockets.flowSocketLogById(socket).first()!!.status)
        assertEquals(SseStatus.Closed, restarted.sse.flowSseConnectionById(stream).first()!!.status)
    }
}
