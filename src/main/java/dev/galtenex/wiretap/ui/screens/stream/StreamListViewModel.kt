package dev.galtenex.wiretap.ui.screens.stream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** How many connections one page of a stream list holds. */
internal const val STREAM_PAGE_SIZE = 30

/**
 * What a stream list shows: the loaded [items] (newest first) for the search [query].
 * [isLoaded] turns true once the first page has arrived, so an empty list before that is not
 * taken for "no connections"; [endReached] says no older page is left.
 */
data class StreamListState<T>(
    val items: List<T> = emptyList(),
    val query: String = "",
    val isLoaded: Boolean = false,
    val endReached: Boolean = false,
    val loadFailed: Boolean = false,
)

/**
 * The list behind the WebSocket and SSE tabs: pages of connections by [loadPage] (newest id
 * first, the next page after the last loaded id), narrowed by the search query.
 *
 * Every emission of [changes] (the manager's flow of all connections, which emits on a new
 * connection, a status change or a new message count) reloads the list with as many rows as the
 * pages loaded so far, so rows update while the list is open without losing the scrolled-to pages.
 * A new query starts again from the first page.
 */
abstract class StreamListViewModel<T>(
    changes: Flow<*>,
    private val loadPage: suspend (query: String, afterId: Long?, limit: Int) -> List<T>,
    private val clear: suspend () -> Unit,
    val idOf: (T) -> Long,
) : ViewModel() {

    private val _state = MutableStateFlow(StreamListState<T>())
    val state: StateFlow<StreamListState<T>> = _state.asStateFlow()

    // Loads run one at a time, so a reload never interleaves with an appended page.
    private val loadLock = Mutex()
    private var pagesLoaded = 1
    private var moreJob: Job? = null

    init {
        // Conflated: a burst of changes costs one reload after the current one, never a backlog.
        viewModelScope.launch { changes.conflate().collect { reload() } }
    }

    fun setQuery(query: String) {
        _state.update { it.copy(query = query) }
        viewModelScope.launch { reload(resetPages = true) }
    }

    /** Appends the next page, unless one is loading or the last page was reached. */
    fun loadMore() {
        val current = _state.value
        if (!current.isLoaded || current.endReached || moreJob?.isActive == true) return
        moreJob = viewModelScope.launch {
            loadLock.withLock {
                val shown = _state.value
                if (shown.endReached) return@withLock
                val page = safely { loadPage(shown.query, shown.items.lastOrNull()?.let(idOf), STREAM_PAGE_SIZE) } ?: return@withLock
                pagesLoaded++
                _state.update { it.copy(items = shown.items + page, endReached = page.size < STREAM_PAGE_SIZE) }
            }
        }
    }

    /**
     * Clears the stored connections (ended ones go, open ones stay with their history cleared);
     * the list follows through [changes].
     */
    fun clearLogs() {
        viewModelScope.launch { clear() }
    }

    private suspend fun reload(resetPages: Boolean = false) = loadLock.withLock {
        if (resetPages) pagesLoaded = 1
        val query = _state.value.query
        val limit = STREAM_PAGE_SIZE * pagesLoaded
        val items = safely { loadPage(query, null, limit) } ?: return@withLock
        _state.update { it.copy(items = items, isLoaded = true, endReached = items.size < limit, loadFailed = false) }
    }

    /** Runs a read; a failure marks the list as failed to load instead of ending the view model. */
    private suspend fun <R> safely(read: suspend () -> R): R? = try {
        read()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        _state.update { it.copy(isLoaded = true, loadFailed = true) }
        null
    }
}
