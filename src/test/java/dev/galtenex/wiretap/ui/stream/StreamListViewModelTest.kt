/*
 * Tests the WebSocket and SSE list view models against a fresh TestWiretap per test, checking
 * newest-first order, search narrowing, paging, and clearing. Each test records connections and
 * events through the recorder, builds the view models, and then waits on their StateFlows instead
 * of asserting at once, because updates arrive asynchronously. Detail view models are observed
 * alongside the list to confirm that clearing reaches per-connection history too.
 */
package dev.galtenex.wiretap.ui.stream

import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.MessageDirection
import dev.galtenex.wiretap.domain.model.SocketStatus
import dev.galtenex.wiretap.domain.model.SseStatus
import dev.galtenex.wiretap.ui.screens.socket.detail.SocketDetailViewModel
import dev.galtenex.wiretap.ui.screens.socket.list.SocketLogListViewModel
import dev.galtenex.wiretap.ui.screens.sse.detail.SseDetailViewModel
import dev.galtenex.wiretap.ui.screens.sse.list.SseLogListViewModel
import dev.galtenex.wiretap.ui.screens.stream.STREAM_PAGE_SIZE
import dev.galtenex.wiretap.ui.screens.stream.StreamListViewModel
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** Waits (at most 10 s) until the flow's value satisfies [check], and returns that value. */
suspend fun <T> StateFlow<T>.awaitValue(check: (T) -> Boolean): T = withTimeout(10_000) { first(check) }

/**
 * Keeps waiting until the state is loaded and the item ids, read through the view model's idOf,
 * equal the given ids in exactly this order; extra, missing or reordered items keep it waiting
 * until the timeout fails the test.
 */
private suspend fun <T> StreamListViewModel<T>.awaitIds(vararg ids: Long) =
    state.awaitValue { it.isLoaded && it.items.map(idOf) == ids.toList() }

class StreamListViewModelTest {

    @Test
    fun socketListIsNewestFirstNarrowedBySearchAndFollowsNewConnectionsAndStatusChanges() = runBlocking<Unit> {
        val ws = TestWiretap().sockets
        val chat = ws.onSocketOpening("wss://chat.example.com/socket")
        ws.onSocketClosed(chat, 1000, "bye")
        val prices = ws.onSocketOpening("wss://stream.example.com/prices")
        ws.onSocketOpened(prices)
        val list = SocketLogListViewModel(ws)
        // Prices is recorded after chat, so newest-first order puts it ahead of chat.
        list.awaitIds(prices, chat)

        list.setQuery("chat")
        list.awaitIds(chat)
        // Neither URL contains "open", so this match comes from something other than the URL; only
        // prices was opened and not closed.
        list.setQuery("open")
        list.awaitIds(prices)
        list.setQuery("")
        list.awaitIds(prices, chat)

        val later = ws.onSocketOpening("wss://later.example.com/")
        // A connection recorded after the view model exists appears at the top without any
        // explicit reload.
        list.awaitIds(later, prices, chat)
        ws.onTextMessage(prices, MessageDirection.Received, "tick")
        ws.onSocketFailed(prices, "reset")
        // Both the failure and the single received message must show on the same item, so the list
        // follows per-connection changes, not just new connections.
        list.state.awaitValue { s -> s.items.any { it.id == prices && it.status == SocketStatus.Failed && it.messageCount == 1L } }
    }

    @Test
    fun listLoadsNextPageAfterLastIdAndKeepsLoadedPagesWhenItReloads() = runBlocking<Unit> {
        val ws = TestWiretap().sockets
        // With page size N this records N + 5 sockets; for example, N = 50 gives 55 sockets,
        // reversed so the newest comes first, as the list orders them.
        val ids = (1..STREAM_PAGE_SIZE + 5).map { ws.onSocketOpening("wss://a.example/$it") }.reversed()
        val list = SocketLogListViewModel(ws)
        // The first page holds only the newest N ids, so more remain and endReached is false.
        assertEquals(false, list.awaitIds(*ids.take(STREAM_PAGE_SIZE).toLongArray()).endReached)

        list.loadMore()
        // The next page supplies the last 5 ids after the final loaded one; nothing remains after
        // them, so endReached becomes true.
        assertEquals(true, list.awaitIds(*ids.toLongArray()).endReached)

        val newest = ws.onSocketOpening("wss://a.example/new")
        // The new arrival reloads the list, yet it must still hold both pages plus the new item
        // rather than drop back to one page.
        list.awaitIds(newest, *ids.toLongArray())
    }

    @Test
    fun socketClearDropsEndedConnectionsAndKeepsAnOpenOneWithItsHistoryCleared() = runBlocking<Unit> {
        val ws = TestWiretap().sockets
        val ended = ws.onSocketOpening("wss://a.example/ended")
        ws.onTextMessage(ended, MessageDirection.Sent, "hi")
        ws.onSocketClosed(ended, 1000, null)
        val open = ws.onSocketOpening("wss://a.example/open")
        ws.onSocketOpened(open)
        ws.onTextMessage(open, MessageDirection.Received, "before")
        val list = SocketLogListViewModel(ws)
        val detail = SocketDetailViewModel(open, ws)
        list.awaitIds(open, ended)
        detail.messages.awaitValue { it.size == 1 }

        // Clearing drops the closed connection and its messages but keeps the open one, marked
        // historyCleared, with its count reset and status unchanged.
        list.clearLogs()
        list.awaitIds(open)
        detail.socket.awaitValue { it?.historyCleared == true && it.messageCount == 0L && it.status == SocketStatus.Open }
        detail.messages.awaitValue { it.isEmpty() }
        assertEquals(emptyList(), ws.flowMessages(ended).first())

        ws.onTextMessage(open, MessageDirection.Received, "after")
        // Messages recorded after the clear are stored and shown again.
        assertEquals("after", detail.messages.awaitValue { it.isNotEmpty() }.single().content)
    }

    @Test
    fun sseListAndClearWorkAsForWebSocket() = runBlocking<Unit> {
        val sse = TestWiretap().sse
        val ended = sse.onSseOpening("https://a.example/ended")
        sse.onSseEvent(ended, "update", "1")
        sse.onSseClosed(ended)
        val open = sse.onSseOpening("https://a.example/live")
        sse.onSseOpened(open)
        sse.onSseEvent(open, null, "tick")
        val list = SseLogListViewModel(sse)
        list.awaitIds(open, ended)
        // Neither URL contains "closed", so this again matches on more than the URL.
        list.setQuery("closed")
        list.awaitIds(ended)
        list.setQuery("")
        list.awaitIds(open, ended)

        list.clearLogs()
        list.awaitIds(open)
        // A detail view model created after the clear still sees the cleared history and the open
        // status.
        val detail = SseDetailViewModel(open, sse)
        detail.connection.awaitValue { it?.historyCleared == true && it.eventCount == 0L && it.status == SseStatus.Open }
        detail.events.awaitValue { it.isEmpty() }
    }
}
