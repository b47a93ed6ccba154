package dev.galtenex.wiretap.ui.screens.http.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.domain.model.HttpLogFilter
import dev.galtenex.wiretap.domain.orchestrator.HttpLogManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** What the HTTP list shows: the loaded rows, newest first, and whether older ones remain. */
data class HttpLogListState(
    val logs: List<HttpLog> = emptyList(),
    /** False until the first page has been read, so an empty list is not taken for "no logs". */
    val isLoaded: Boolean = false,
    val endReached: Boolean = false,
    /** True after a read failed; the rows shown are the last ones read. */
    val loadFailed: Boolean = false,
)

/**
 * The HTTP list: rows matching [query] and [filter], read [PAGE_SIZE] at a time below the oldest
 * loaded id. A new search or filter starts again from one page; any write to the log table
 * (a capture, a response, a clear) reloads from the top as many pages as were loaded, so new
 * captures appear without losing the scrolled-to rows.
 */
class HttpLogListViewModel(private val httpLogManager: HttpLogManager) : ViewModel() {

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _filter = MutableStateFlow(HttpLogFilter())
    val filter: StateFlow<HttpLogFilter> = _filter.asStateFlow()

    private val _state = MutableStateFlow(HttpLogListState())
    val state: StateFlow<HttpLogListState> = _state.asStateFlow()

    /** Hosts seen in any log, for the host filter. */
    val hosts: StateFlow<List<String>> = httpLogManager.flowDistinctHosts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // Reloads and page loads both rewrite state from what is loaded, so they run one at a time.
    private val loadLock = Mutex()
    private var pagesLoaded = 1
    private var loadedFor: Pair<String, HttpLogFilter>? = null
    private var loadMoreJob: Job? = null

    init {
        viewModelScope.launch {
            combine(_query, _filter, httpLogManager.flowHttpLogs()) { query, filter, _ -> query to filter }
                .collectLatest { criteria -> loadLock.withLock { reload(criteria) } }
        }
    }

    fun setQuery(query: String) {
        _query.value = query
    }

    fun setFilter(filter: HttpLogFilter) {
        _filter.value = filter
    }

    /** Reads the next page below the oldest loaded row; does nothing while one is read or none remain. */
    fun loadMore() {
        if (loadMoreJob?.isActive == true) return
        val state = _state.value
        if (!state.isLoaded || state.endReached) return
        loadMoreJob = viewModelScope.launch {
            loadLock.withLock {
                val criteria = _query.value to _filter.value
                // A new search or filter is about to reload; its first page comes from there.
                if (criteria != loadedFor) return@withLock
                val current = _state.value
                if (current.endReached) return@withLock
                val page = safely {
                    httpLogManager.getHttpLogsPage(criteria.first, criteria.second, current.logs.lastOrNull()?.id, PAGE_SIZE)
                } ?: return@withLock
                pagesLoaded++
                _state.value = current.copy(logs = current.logs + page, endReached = page.size < PAGE_SIZE, loadFailed = false)
            }
        }
    }

    /** Deletes every HTTP log; the list empties when the table's flow reports the delete. */
    fun clearLogs() {
        viewModelScope.launch { httpLogManager.clearLogs() }
    }

    private suspend fun reload(criteria: Pair<String, HttpLogFilter>) {
        if (criteria != loadedFor) pagesLoaded = 1
        val limit = pagesLoaded * PAGE_SIZE
        val logs = safely { httpLogManager.getHttpLogsPage(criteria.first, criteria.second, null, limit) } ?: return
        loadedFor = criteria
        _state.value = HttpLogListState(logs = logs, isLoaded = true, endReached = logs.size < limit)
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

    companion object {
        const val PAGE_SIZE = 30
    }
}
