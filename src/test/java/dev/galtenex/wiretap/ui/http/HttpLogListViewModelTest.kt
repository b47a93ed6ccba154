/*
 * Runs HttpLogListViewModel over the real HttpLogManager, with Dispatchers.Main replaced by a
 * single-thread executor so the view model's main-dispatcher work really runs while the test
 * blocks in runBlocking. Because loads finish asynchronously, every check goes through await,
 * which waits on the state flow for a loaded state that meets a condition. The tests cover paging,
 * search and filters, a capture that arrives while the list is open, and recovery after page reads
 * throw.
 */
package dev.galtenex.wiretap.ui.http

import dev.galtenex.wiretap.TestWiretap
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.model.HttpStatusBucket
import dev.galtenex.wiretap.domain.model.ResponseSource
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListState
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListViewModel
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListViewModel.Companion.PAGE_SIZE
import java.util.concurrent.Executors
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class HttpLogListViewModelTest {
    /**
     * One thread stands in for Main, and tearDown closes it after Main is reset.
     */
    private val main = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @BeforeTest fun setUp() = Dispatchers.setMain(main)

    @AfterTest fun tearDown() {
        Dispatchers.resetMain()
        main.close()
    }

    /**
     * Only states with isLoaded set are tested, and anything that takes longer than five seconds
     * fails with a timeout.
     */
    private suspend fun HttpLogListViewModel.await(what: (HttpLogListState) -> Boolean) =
        withTimeout(5_000) { state.first { it.isLoaded && what(it) } }

    /** PAGE_SIZE + 5 logs: plain GETs on api.example.com, then a POST 404 and a mocked 503 on cdn.example.org. */
    private suspend fun HttpLogManager.recordMoreThanAPage(): List<Long> {
        // The first page takes PAGE_SIZE of these rows, which leaves the oldest five for loadMore.
        val ids = (1..PAGE_SIZE + 3).map { i ->
            onRequestStarted("https://api.example.com/items/$i", "GET").also { onResponseCompleted(it, 200, durationMs = 1) }
        }
        val post = onRequestStarted("https://api.example.com/orders", "POST").also { onResponseCompleted(it, 404, durationMs = 1) }
        val mock = onRequestStarted("https://cdn.example.org/img", "GET")
            .also { onResponseCompleted(it, 503, durationMs = 1, source = ResponseSource.Mock, matchedRuleId = 1) }
        return ids + post + mock
    }

    @Test
    fun listIsNewestFirstPagedByScrollNarrowedBySearchAndFiltersAndRestored() = runBlocking {
        val http = TestWiretap().http
        val ids = http.recordMoreThanAPage()
        val (post, mock) = ids.takeLast(2)
        val vm = HttpLogListViewModel(http)

        // The first load gives exactly PAGE_SIZE rows, newest first.
        assertEquals(ids.reversed().take(PAGE_SIZE), vm.await { true }.logs.map { it.id })
        // Calls made together read each page once, so no row comes twice.
        vm.loadMore()
        vm.loadMore()
        val all = vm.await { it.endReached }
        // After two loadMore calls, every id appears exactly once, in newest-first order.
        assertEquals(ids.reversed(), all.logs.map { it.id })

        vm.setQuery("orders")
        assertEquals(listOf(post), vm.await { it.logs.size == 1 }.logs.map { it.id })
        vm.setQuery("")
        // A new search starts again from one page.
        assertEquals(PAGE_SIZE, vm.await { it.logs.size != 1 }.logs.size)

        // All three filters must hold at once: only the mocked 503 on cdn.example.org meets the
        // status, the source and the host.
        vm.setFilter(HttpLogFilter(statuses = setOf(HttpStatusBucket.ServerError), sources = setOf(ResponseSource.Mock), hosts = setOf("cdn.example.org")))
        assertEquals(listOf(mock), vm.await { it.logs.size == 1 }.logs.map { it.id })
        vm.setFilter(HttpLogFilter(methods = setOf("POST")))
        // The condition checks the id and not just the size, since the previous filter also left a
        // single row.
        assertEquals(listOf(post), vm.await { it.logs.singleOrNull()?.id == post }.logs.map { it.id })
        vm.setFilter(HttpLogFilter())
        assertEquals(PAGE_SIZE, vm.await { it.logs.size != 1 }.logs.size)
        // hosts lists each host once, even though api.example.com occurs PAGE_SIZE + 4 times.
        assertEquals(listOf("api.example.com", "cdn.example.org"), withTimeout(5_000) { vm.hosts.first { it.isNotEmpty() } })
    }

    @Test
    fun captureRecordedWhileOpenAppearsOnTopKeepingTheLoadedPages() = runBlocking {
        val http = TestWiretap().http
        val ids = http.recordMoreThanAPage()
        val vm = HttpLogListViewModel(http)
        vm.await { true }
        vm.loadMore()
        vm.await { it.endReached }

        val fresh = http.onRequestStarted("https://api.example.com/new", "GET")
        // The new row lands on top and every previously loaded row stays below it, not just the
        // first page.
        assertEquals(listOf(fresh) + ids.reversed(), vm.await { it.logs.first().id == fresh }.logs.map { it.id })
    }

    @Test
    fun failedReadMarksTheListInsteadOfEndingTheViewModelUntilAReadSucceeds() = runBlocking {
        val http = TestWiretap().http
        http.recordMoreThanAPage()
        var failing = true
        // Every call is delegated to http except getHttpLogsPage, which throws for as long as
        // failing is true.
        val flaky = object : HttpLogManager by http {
            override suspend fun getHttpLogsPage(query: String, filter: HttpLogFilter, afterId: Long?, limit: Int) =
                if (failing) error("disk I/O error") else http.getHttpLogsPage(query, filter, afterId, limit)
        }
        val vm = HttpLogListViewModel(flaky)

        // A throwing read sets loadFailed, and the view model stays alive to serve later reads.
        assertEquals(true, vm.await { it.loadFailed }.loadFailed)
        failing = false
        // A new capture makes the list read again, and with reads working that read clears
        // loadFailed.
        http.onRequestStarted("https://api.example.com/new", "GET")
        vm.await { !it.loadFailed }
        failing = true
        vm.loadMore()
        vm.await { it.loadFailed }
        withContext(Dispatchers.Main) {} // the failed page read's job ends first
        failing = false
        vm.loadMore()
        // The next page read is no failure.
        assertEquals(false, vm.await { it.endReached }.loadFailed)
    }
}
