/*
 * Builds the console's home from a selected tab held by the view model and a sub-tab index held as
 * saveable state above both layouts. The composable picks a side rail or a bottom bar from the
 * wide-window flag, and both branches render the same HomeTabContent with that state.
 * HomeTabContent maps each tab to its list screen, and the HTTP tab splits into a logs list and a
 * rules list by the sub-tab index. An initial tab, when given, is applied once per distinct value
 * through a launched effect.
 */
package dev.galtenex.wiretap.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import dev.galtenex.wiretap.resources.Res
import dev.galtenex.wiretap.resources.tab_logs
import dev.galtenex.wiretap.resources.tab_rules
import dev.galtenex.wiretap.ui.common.LocalWideScreen
import dev.galtenex.wiretap.ui.model.HomeTab
import dev.galtenex.wiretap.ui.screens.http.list.HttpLogListScreen
import dev.galtenex.wiretap.ui.screens.rules.list.RulesListScreen
import dev.galtenex.wiretap.ui.screens.socket.list.SocketLogListScreen
import dev.galtenex.wiretap.ui.screens.sse.list.SseLogListScreen
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** Icon and label of each tab: the narrow window's bar uses the first pair, the wide window's rail the second. */
private val tabSlots = mapOf(
    HomeTab.Http to listOf(
        `ComposableSingletons$WiretapHomeScreenKt`.httpBarIcon,
        `ComposableSingletons$WiretapHomeScreenKt`.httpBarLabel,
        `ComposableSingletons$WiretapHomeScreenKt`.httpRailIcon,
        `ComposableSingletons$WiretapHomeScreenKt`.httpRailLabel,
    ),
    HomeTab.WebSocket to listOf(
        `ComposableSingletons$WiretapHomeScreenKt`.webSocketBarIcon,
        `ComposableSingletons$WiretapHomeScreenKt`.webSocketBarLabel,
        `ComposableSingletons$WiretapHomeScreenKt`.webSocketRailIcon,
        `ComposableSingletons$WiretapHomeScreenKt`.webSocketRailLabel,
    ),
    HomeTab.SSE to listOf(
        `ComposableSingletons$WiretapHomeScreenKt`.sseBarIcon,
        `ComposableSingletons$WiretapHomeScreenKt`.sseBarLabel,
        `ComposableSingletons$WiretapHomeScreenKt`.sseRailIcon,
        `ComposableSingletons$WiretapHomeScreenKt`.sseRailLabel,
    ),
)

/**
 * The console's home: the HTTP, WebSocket and SSE tabs, in a bottom bar on a narrow window and a
 * side rail on a wide one. A non-null [initialTab] selects that tab.
 */
@Composable
fun WiretapHomeScreen(
    initialTab: HomeTab?,
    viewModel: WiretapHomeViewModel = koinViewModel(),
) {
    // The effect reruns only when initialTab changes, so a later tap on another tab is not undone
    // by recomposition. A null value leaves the view model's current tab as it is.
    LaunchedEffect(initialTab) { initialTab?.let(viewModel::selectTab) }
    // Both layouts read this one value and change it through selectTab, so switching layouts keeps
    // the chosen tab.
    val selectedTab by viewModel.selectedTab.collectAsState()
    // The HTTP tab's sub-tab lives above both layouts, so crossing the breakpoint keeps it.
    var subTab by rememberSaveable { mutableIntStateOf(0) }

    // Only the navigation chrome differs between the branches. The tab content and its sub-tab
    // state are the same in both.
    if (LocalWideScreen.current) {
        Row(Modifier.fillMaxSize()) {
            NavigationRail {
                // HomeTab.entries sets the order of the items. Indexes 2 and 3 of each tabSlots
                // list are the rail's icon and label.
                HomeTab.entries.forEach { tab ->
                    NavigationRailItem(
                        selected = tab == selectedTab,
                        onClick = { viewModel.selectTab(tab) },
                        icon = tabSlots.getValue(tab)[2],
                        label = tabSlots.getValue(tab)[3],
                    )
                }
            }
            // The content follows the rail in the row, and the sub-tab setter writes back to the
            // state held above the branch.
            HomeTabContent(selectedTab, subTab) { subTab = it }
        }
    } else {
        // The Scaffold passes in padding that keeps the content clear of the bottom bar.
        Scaffold(
            bottomBar = {
                NavigationBar {
                    // These are the same items as the rail's, but they use indexes 0 and 1 of
                    // tabSlots, the bar's icon and label.
                    HomeTab.entries.forEach { tab ->
                        NavigationBarItem(
                            selected = tab == selectedTab,
                            onClick = { viewModel.selectTab(tab) },
                            icon = tabSlots.getValue(tab)[0],
                            label = tabSlots.getValue(tab)[1],
                        )
                    }
                }
            },
        ) { padding ->
            Column(Modifier.padding(padding)) { HomeTabContent(selectedTab, subTab) { subTab = it } }
        }
    }
}

@Composable
private fun HomeTabContent(tab: HomeTab, subTab: Int, onSubTabChange: (Int) -> Unit) {
    // The tag carries the enum name, for example home_tab_WebSocket, so each tab's content can be
    // told apart in UI tests.
    Box(Modifier.fillMaxSize().testTag("home_tab_${tab.name}")) {
        when (tab) {
            // Only the HTTP tab takes the sub-tab index and its setter. The other tabs each show a
            // single list.
            HomeTab.Http -> HttpTabContent(subTab, onSubTabChange)
            HomeTab.WebSocket -> SocketLogListScreen()
            HomeTab.SSE -> SseLogListScreen()
        }
    }
}

/** The HTTP tab: its captured logs and its rules, as two sub-tabs. */
@Composable
private fun HttpTabContent(subTab: Int, onSubTabChange: (Int) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // Index 0 is the logs tab and index 1 the rules tab, matching the order of the Tab calls
        // below.
        PrimaryTabRow(selectedTabIndex = subTab) {
            Tab(selected = subTab == 0, onClick = { onSubTabChange(0) }, text = { Text(stringResource(Res.string.tab_logs)) })
            Tab(selected = subTab == 1, onClick = { onSubTabChange(1) }, text = { Text(stringResource(Res.string.tab_rules)) })
        }
        // Any index other than 0 shows the rules list.
        if (subTab == 0) HttpLogListScreen() else RulesListScreen()
    }
}
