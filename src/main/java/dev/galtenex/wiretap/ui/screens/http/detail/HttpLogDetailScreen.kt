package dev.galtenex.wiretap.ui.screens.http.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import dev.galtenex.wiretap.domain.model.HttpLog
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.back
import dev.galtenex.wiretap.resources.create_rule_cd
import dev.galtenex.wiretap.resources.tab_overview
import dev.galtenex.wiretap.resources.tab_request
import dev.galtenex.wiretap.resources.tab_response
import dev.galtenex.wiretap.ui.common.LocalSnackbarHostState
import dev.galtenex.wiretap.ui.screens.http.detail.component.MessagePage
import dev.galtenex.wiretap.ui.screens.http.detail.component.OverviewPage
import dev.galtenex.wiretap.ui.screens.http.detail.component.RuleMatchBanner
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

private val DETAIL_TABS: List<StringResource> = listOf(Res.string.tab_overview, Res.string.tab_request, Res.string.tab_response)

/**
 * The detail of the HTTP log [logId]: a back arrow, a create-rule action, the rule banner when a
 * rule answered, and the Overview, Request and Response tabs over a pager. Copies show their
 * snackbar in this screen's own host. Until the log is read, or once it is deleted, only the bar
 * shows.
 */
@Composable
internal fun HttpLogDetailScreen(
    logId: Long,
    viewModel: HttpLogDetailViewModel = koinViewModel { parametersOf(logId) },
) {
    val navigator = LocalWiretapNavigator.current
    val log by viewModel.entry.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = log?.let { "${it.method} ${it.url}" }.orEmpty(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = navigator::pop) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.back))
                    }
                },
                actions = {
                    IconButton(onClick = { navigator.push(WiretapScreen.SelectRuleCriteriaSheet(logId)) }) {
                        Icon(Icons.Default.AddCircleOutline, contentDescription = stringResource(Res.string.create_rule_cd))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
            log?.let { HttpLogDetailBody(it, Modifier.padding(padding)) }
        }
    }
}

@Composable
private fun HttpLogDetailBody(log: HttpLog, modifier: Modifier) {
    val navigator = LocalWiretapNavigator.current
    val pagerState = rememberPagerState { DETAIL_TABS.size }
    val scope = rememberCoroutineScope()

    Column(modifier.fillMaxSize()) {
        log.matchedRuleId?.let { ruleId ->
            RuleMatchBanner(
                source = log.source,
                ruleId = ruleId,
                onRuleClick = { navigator.push(WiretapScreen.RuleDetailScreen(it)) },
            )
        }
        PrimaryTabRow(selectedTabIndex = pagerState.currentPage) {
            DETAIL_TABS.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { ScrollToPageEffect(pagerState, index)() } },
                    text = { Text(stringResource(title)) },
                )
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (page) {
                0 -> OverviewPage(log)
                1 -> MessagePage(headers = log.requestHeaders, body = log.requestBody)
                else -> MessagePage(headers = log.responseHeaders, body = log.responseBody)
            }
        }
    }
}
