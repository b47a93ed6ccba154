/*
 * Hosts the console's navigation: a back stack is seeded once, optionally with a deep-link screen,
 * and wrapped in a navigator. The navigator and a wide-screen flag are provided as composition
 * locals inside an isolated Koin context, and a NavDisplay renders the stack. The Surface measures
 * its own width and flips the flag, which rebuilds the scene strategy and switches slide
 * animations on or off. Deep links that arrive later are pushed by an effect rather than by
 * reseeding the stack.
 */
package dev.galtenex.wiretap.ui.screens

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.scene.SinglePaneSceneStrategy
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import dev.galtenex.wiretap.di.WiretapKoinContext
import dev.galtenex.wiretap.navigation.api.WiretapScreen
import dev.galtenex.wiretap.navigation.api.screenSerializersModule
import dev.galtenex.wiretap.navigation.compose.LocalWiretapNavigator
import dev.galtenex.wiretap.navigation.impl.BackStackNavigatorImpl
import dev.galtenex.wiretap.navigation.impl.buildSyntheticBackStack
import dev.galtenex.wiretap.ui.common.LocalWideScreen
import dev.galtenex.wiretap.ui.common.WIDE_SCREEN_BREAKPOINT
import dev.galtenex.wiretap.ui.model.HomeTab
import dev.galtenex.wiretap.ui.scenes.BottomSheetScene
import dev.galtenex.wiretap.ui.scenes.BottomSheetSceneStrategy
import dev.galtenex.wiretap.ui.scenes.WiretapListDetailSceneStrategy
import dev.galtenex.wiretap.ui.scenes.bottomSheet
import dev.galtenex.wiretap.ui.scenes.detailPane
import dev.galtenex.wiretap.ui.scenes.listPane
import dev.galtenex.wiretap.ui.screens.home.WiretapHomeScreen
import org.koin.compose.KoinIsolatedContext

/**
 * Convenience overload that opens no deep link: deepLinkScreen stays at its null default and
 * consumption is a no-op.
 */
@Composable
fun WiretapConsole(
    onBack: () -> Unit,
) = WiretapConsole(onDeepLinkConsumed = {}, onBack = onBack)

/**
 * Root of the Wiretap console: hosts the navigation graph inside an isolated Koin context,
 * optionally opening [deepLinkScreen] on top of the back stack.
 */
@Composable
fun WiretapConsole(
    deepLinkScreen: WiretapScreen? = null,
    onDeepLinkConsumed: () -> Unit = {},
    onBack: () -> Unit,
) {
    // Hoist screen width to console level so it's available to NavEntry wrappers and transitionSpec.
    var isWideScreen by rememberSaveable { mutableStateOf(false) }

    // Not keyed, so the initial keys are built only on first composition; a deepLinkScreen that
    // changes later reaches the stack only through the LaunchedEffect below.
    val initialKeys = remember { buildSyntheticBackStack(deepLinkScreen) }
    // The serializers module lets the WiretapScreen keys be saved and restored, so the stack
    // survives configuration changes and process recreation.
    val backStack = rememberNavBackStack(
        screenSerializersModule, *initialKeys
    )
    // Keyed on backStack so that a new stack instance never keeps a navigator bound to the old
    // one.
    val navigator = remember(backStack) { BackStackNavigatorImpl(backStack) }
    val density = LocalDensity.current

    // Strategies are tried in order, and the first that returns a scene wins: list-detail, then
    // bottom sheet, then single pane as the fallback. Keying on isWideScreen rebuilds the chain
    // when the width crosses the breakpoint.
    val sceneStrategy = remember(isWideScreen) {
        WiretapListDetailSceneStrategy(isWideScreen = isWideScreen)
            .then(BottomSheetSceneStrategy())
            .then(SinglePaneSceneStrategy())
    }

    // Apply deep-link push when it arrives after composition.
    LaunchedEffect(deepLinkScreen) {
        // Skips the push when the same screen is already on top, so a back stack that already ends
        // with it does not get a duplicate entry. onDeepLinkConsumed is called for every non-null
        // screen, the one the stack was seeded with included, so the host can send it again.
        if (deepLinkScreen != null) {
            // The comparison uses WiretapScreen equality, so a screen equal to the top entry is
            // not pushed a second time.
            if (backStack.lastOrNull() != deepLinkScreen) navigator.pushDetailPane(deepLinkScreen)
            onDeepLinkConsumed()
        }
    }

    // Koin lookups inside this block resolve against WiretapKoinContext.koinApp, not the host
    // app's global Koin instance.
    KoinIsolatedContext(context = WiretapKoinContext.koinApp) {
        CompositionLocalProvider(
            LocalWideScreen provides isWideScreen,
            LocalWiretapNavigator provides navigator,
        ) {
            // Width arrives in pixels and is converted with the density read above. At density
            // 2.0, a 1200 px width becomes 600 dp, which counts as wide only if
            // WIDE_SCREEN_BREAKPOINT is 600 dp or less.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { size ->
                        isWideScreen = with(density) { size.width.toDp() } >= WIDE_SCREEN_BREAKPOINT
                    },
            ) {
                // NavDisplay takes back only while an entry can be popped, so at the root this
                // handler hands it to the host's onBack.
                NavigationBackHandler(
                    state = rememberNavigationEventState(NavigationEventInfo.None),
                    isBackEnabled = backStack.size <= 1,
                    onBackCompleted = onBack,
                )
                // The first decorator keeps each entry's saveable state while it is on the stack.
                // The second gives each entry its own ViewModel store, so ViewModels are scoped
                // per entry rather than shared across the console.
                NavDisplay(
                    backStack = backStack,
                    onBack = { if (backStack.size <= 1) onBack() else navigator.pop() },
                    entryDecorators = listOf(
                        rememberSaveableStateHolderNavEntryDecorator(),
                        rememberViewModelStoreNavEntryDecorator(),
                    ),
                    sceneStrategy = sceneStrategy,
                    // Disable slide transitions when a bottom sheet scene is entering or leaving.
                    transitionSpec = {
                        if (targetState is BottomSheetScene || initialState is BottomSheetScene)
                            ContentTransform(EnterTransition.None, ExitTransition.None)
                        else wiretapSlideTransition(isWideScreen, isPop = false)
                    },
                    popTransitionSpec = {
                        if (targetState is BottomSheetScene || initialState is BottomSheetScene)
                            ContentTransform(EnterTransition.None, ExitTransition.None)
                        else wiretapSlideTransition(isWideScreen, isPop = true)
                    },
                    predictivePopTransitionSpec = {
                        if (targetState is BottomSheetScene || initialState is BottomSheetScene)
                            ContentTransform(EnterTransition.None, ExitTransition.None)
                        else wiretapSlideTransition(isWideScreen, isPop = true)
                    },
                    entryProvider = entryProvider {
                        // listPane metadata lets the list-detail strategy place the home screen
                        // beside a detail entry on wide screens. initialTab is derived from the
                        // stack top whenever this entry recomposes.
                        entry<WiretapScreen.HomeScreen>(metadata = listPane()) {
                            // Pre-select the home tab matching the detail screen on top of the back stack.
                            val initialTab = when (backStack.lastOrNull()) {
                                is WiretapScreen.HttpDetailScreen -> HomeTab.Http
                                is WiretapScreen.RuleDetailScreen, is WiretapScreen.CreateRuleScreen -> HomeTab.Http
                                is WiretapScreen.SocketDetailScreen -> HomeTab.WebSocket
                                is WiretapScreen.SseDetailScreen -> HomeTab.SSE
                                else -> null
                            }
                            WiretapHomeScreen(
                                initialTab = initialTab,
                            )
                        }
                        // detailPane metadata marks this entry as the detail side of the
                        // list-detail layout; on narrow screens it falls through to a single pane.
                        entry<WiretapScreen.HttpDetailScreen>(metadata = detailPane()) {
                            HttpDetailContent()
                        }
                        entry<WiretapScreen.SocketDetailScreen>(metadata = detailPane()) {
                            SocketDetailContent()
                        }
                        entry<WiretapScreen.SseDetailScreen>(metadata = detailPane()) {
                            SseDetailContent()
                        }
                        entry<WiretapScreen.RuleDetailScreen>(metadata = detailPane()) {
                            RuleDetailContent()
                        }
                        entry<WiretapScreen.CreateRuleScreen>(metadata = detailPane()) {
                            CreateRuleContent()
                        }
                        // bottomSheet metadata lets BottomSheetSceneStrategy render this entry as
                        // a BottomSheetScene, which the transition specs above exempt from
                        // sliding.
                        entry<WiretapScreen.SelectRuleCriteriaSheet>(
                            metadata = bottomSheet()
                        ) {
                            SelectRuleCriteriaSheetContent()
                        }
                    },
                )
            }
        }
    }
}

/**
 * Wide layouts show list and detail together, so no slide is used. When narrow, a push slides the
 * new content in from the right (initial offset +width) while the old content leaves to the left
 * (−width), and a pop mirrors this. For a 400 px wide screen, a pushed screen starts at x = 400
 * and the outgoing one ends at x = −400.
 */
private fun wiretapSlideTransition(isWideScreen: Boolean, isPop: Boolean): ContentTransform {
    if (isWideScreen) return ContentTransform(EnterTransition.None, ExitTransition.None)
    return if (isPop) {
        slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
    } else {
        slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
    }
}
