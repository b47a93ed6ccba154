/*
 * Covers socket and SSE history. Two coroutine tests read SocketDetailViewModel and
 * SseDetailViewModel flows fed by a TestWiretap's recorders, waiting with awaitValue for the
 * expected size. Three Compose tests render the socket list and detail screens with a
 * RecordingNavigator, so navigation can be checked on its back stack. Screen waits use onAllText
 * inside waitUntil with 10-second limits, because recorded changes reach the screens
 * asynchronously.
 */
package dev.galtenex.wiretap.ui.stream

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.runComposeUiTest
import androidx.navigation3.runtime.NavKey
import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.MessageContentType
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.navigation.api.WiretapNavigator
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.ui.screens.socket.detail.SocketDetailScreen
import dev.galtenex.wiretap.ui.screens.socket.detail.SocketDetailViewModel
import dev.galtenex.wiretap.ui.screens.socket.list.SocketLogListScreen
import dev.galtenex.wiretap.ui.screens.socket.list.SocketLogListViewModel
import dev.galtenex.wiretap.ui.screens.sse.detail.SseDetailViewModel
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking

/** Records what the screens ask of navigation. */
private class RecordingNavigator : WiretapNavigator {
    /**
     * Starts at home; both push methods append and pop drops the last entry, so tests compare the
     * whole list.
     */
    override val backStack = mutableListOf<NavKey>(WiretapScreen.HomeScreen)
    override fun pushDetailPane(screen: WiretapScreen) { backStack += screen }
    override fun push(screen: WiretapScreen) { backStack += screen }
    override fun pop() { backStack.removeAt(backStack.lastIndex) }
}

@OptIn(ExperimentalTestApi::class)
class StreamDetailAndScreensTest {

    @Test
    fun socketDetailListsMessagesInRecordedOrderIncludingOnesArrivingWhileOpen() = runBlocking<Unit> {
        val ws = TestWiretap().sockets
        val id = ws.onSocketOpening("wss://a.example/")
        // Recorded within the same few milliseconds: the order must not depend on timestamps.
        repeat(5) { ws.onTextMessage(id, MessageDirection.Sent, "m$it") }
        // The binary message is listed after the text ones, with its content as shown text,
        // contentType Binary and the byte count 3.
        ws.onBinaryMessage(id, MessageDirection.Received, byteArrayOf(1, 2, 3))
        val detail = SocketDetailViewModel(id, ws)
        val shown = detail.messages.awaitValue { it.size == 6 }
        assertEquals(listOf("m0", "m1", "m2", "m3", "m4", "AQID"), shown.map { it.content })
        assertEquals(MessageContentType.Binary to 3L, shown.last().let { it.contentType to it.byteCount })

        // A message recorded after the view model exists is appended to the list it already shows.
        ws.onTextMessage(id, MessageDirection.Received, "late")
        assertEquals("late", detail.messages.awaitValue { it.size == 7 }.last().content)
    }

    @Test
    fun sseDetailListsEventsInOrderAndFollowsLastEventIdAndRetry() = runBlocking<Unit> {
        val sse = TestWiretap().sse
        val id = sse.onSseOpening("https://a.example/feed")
        repeat(5) { sse.onSseEvent(id, "update", "e$it", eventId = "$it") }
        val detail = SseDetailViewModel(id, sse)
        assertEquals(listOf("e0", "e1", "e2", "e3", "e4"), detail.events.awaitValue { it.size == 5 }.map { it.data })

        // The later event carries no id, yet lastEventId stays 4 from the previous event, while
        // retryMs takes the new 3000.
        sse.onSseEvent(id, null, "late", retryMs = 3000)
        assertEquals("late", detail.events.awaitValue { it.size == 6 }.last().data)
        detail.connection.awaitValue { it?.lastEventId == "4" && it.retryMs == 3000L }
    }

    /**
     * A connection with one sent message shows 1 msgs and the Open state. Cancel in the clear
     * dialog keeps the history, so a new message counts 2, while Clear empties the messages but
     * leaves the connection row at 0 msgs, which still opens its detail.
     */
    @Test
    fun socketListScreenSaysWhenEmptyClearsOnlyWhenConfirmedAndOpensTheChosenDetail() = runComposeUiTest {
        val ws = TestWiretap().sockets
        val nav = RecordingNavigator()
        val list = SocketLogListViewModel(ws)
        setContent { CompositionLocalProvider(LocalWiretapNavigator provides nav) { SocketLogListScreen(list) } }
        waitUntil(timeoutMillis = 10_000) { onAllText("No WebSocket connections yet") }

        val id = runBlocking {
            // Opening the connection and sending the message inside one runBlocking returns the id
            // only after both are recorded.
            ws.onSocketOpening("wss://chat.example.com/").also { ws.onSocketOpened(it); ws.onTextMessage(it, MessageDirection.Sent, "hi") }
        }
        waitUntil(timeoutMillis = 10_000) { onAllText("1 msgs") }
        onNodeWithText("Open").assertExists()

        onNodeWithContentDescription("Clear WebSocket logs").performClick()
        onNodeWithText("Cancel").performClick()
        runBlocking { ws.onTextMessage(id, MessageDirection.Received, "still here") }
        waitUntil(timeoutMillis = 10_000) { onAllText("2 msgs") }
        onNodeWithContentDescription("Clear WebSocket logs").performClick()
        onNodeWithText("Clear").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllText("0 msgs") }

        onNodeWithText("wss://chat.example.com/").performClick()
        assertEquals(WiretapScreen.SocketDetailScreen(id), nav.backStack.last())
    }

    /**
     * With all 28 rows loaded and the list scrolled to its last index, five more connections must
     * still reach the view model's state, bringing it to 33.
     */
    @Test
    fun rowsPushedPastThePageComeBackWhileScrolledToTheEnd() = runComposeUiTest {
        val ws = TestWiretap().sockets
        runBlocking { repeat(28) { ws.onSocketOpening("wss://a.example/$it") } }
        val list = SocketLogListViewModel(ws)
        setContent { CompositionLocalProvider(LocalWiretapNavigator provides RecordingNavigator()) { SocketLogListScreen(list) } }
        waitUntil(timeoutMillis = 10_000) { list.state.value.items.size == 28 }
        onNode(hasScrollAction()).performScrollToIndex(27)
        waitForIdle()
        runBlocking { repeat(5) { ws.onSocketOpening("wss://b.example/$it") } }
        waitUntil(timeoutMillis = 10_000) { list.state.value.items.size == 33 }
    }

    /**
     * Five zero bytes show as a Binary message of 5 B; clearLogs makes the screen show the
     * cleared-history notice, and Back pops the pushed detail to leave only home.
     */
    @Test
    fun socketDetailScreenMarksBinaryMessagesAndClearedHistoryAndGoesBack() = runComposeUiTest {
        val ws = TestWiretap().sockets
        val id = runBlocking {
            ws.onSocketOpening("wss://a.example/").also { ws.onSocketOpened(it); ws.onBinaryMessage(it, MessageDirection.Received, ByteArray(5)) }
        }
        val nav = RecordingNavigator().apply { pushDetailPane(WiretapScreen.SocketDetailScreen(id)) }
        val detail = SocketDetailViewModel(id, ws)
        setContent { CompositionLocalProvider(LocalWiretapNavigator provides nav) { SocketDetailScreen(detail) } }
        waitUntil(timeoutMillis = 10_000) { onAllText("Binary message") }
        onNodeWithText("5 B").assertExists()

        runBlocking { ws.clearLogs() }
        waitUntil(timeoutMillis = 10_000) { onAllText("History was cleared. Earlier messages aren't shown.") }
        onNodeWithContentDescription("Back").performClick()
        assertEquals(listOf<NavKey>(WiretapScreen.HomeScreen), nav.backStack)
    }
}

/** Whether some node shows [text] now. */
@OptIn(ExperimentalTestApi::class)
private fun ComposeUiTest.onAllText(text: String) = onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
