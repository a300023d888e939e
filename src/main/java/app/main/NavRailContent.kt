/*
 * Lays out the main screen as a row: an animated navigation rail at the start when it is both
 * enabled and expanded, then a content box that takes the remaining width and holds the NavHost
 * with a bottom bar over it. The transition and graph lambdas are remembered against their inputs,
 * so the NavHost keeps the same instances across recompositions. A pointer handler keyed on
 * origins feeds each gesture in the content box to ProgressUpdater.
 */
package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * Holds every input one pass of the layout reads; scope is handed to NavRail and also receives the
 * index picked in the bottom bar.
 */
class NavRailContent(
    private val showNavRail: Boolean,
    private val isExpanded: Boolean,
    private val railState: MutableTransitionState<Boolean>,
    private val isCompact: Boolean,
    private val origins: PressEntryCache,
    private val items: ArrayList<Any>,
    private val selectedIndex: Int,
    private val scope: (Any) -> Unit,
    private val navController: NavHostController,
    private val selectedState: State<*>,
    private val pendingState: State<*>,
    private val viewModel: AppViewModel,
    private val hoverState: State<*>,
) {
    /**
     * The unchecked casts are the ones that restate the remembered lambdas as NavHost's function
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // The rail needs both flags, so showNavRail true with isExpanded false shows no rail but
        // still shows the bottom bar below.
        val showRail = showNavRail && isExpanded
        Row(modifier = Modifier.fillMaxSize()) {
            if (showRail) {
                // Compact layouts show and hide the rail at once; otherwise it slides in over 240
                // ms and out over 140 ms, offset to the left by its own full width.
                val enter = if (isCompact) {
                    EnterTransition.None
                } else {
                    slideInHorizontally(animationSpec = tween(240)) { -it }
                }
                val exit = if (isCompact) {
                    ExitTransition.None
                } else {
                    slideOutHorizontally(animationSpec = tween(140)) { -it }
                }
                // Visibility follows railState, so the rail can animate out when that state's
                // target turns false even while showRail stays true.
                AnimatedVisibility(
                    visibleState = railState,
                    enter = enter,
                    exit = exit,
                    label = "nav rail",
                ) {
                    NavRail(items, selectedIndex, scope)
                }
            }
            // While the rail is shown it owns the start insets, so the content beside it does not pad for them.
            val railInsets = if (showRail) {
                Modifier.consumeWindowInsets(navRailInsets().only(WindowInsetsSides.Start))
            } else {
                Modifier
            }
            // Weight 1 gives this box the width the rail leaves. The pointer handler is keyed on
            // origins, so its gesture loop restarts when a different cache is passed, and each
            // gesture runs ProgressUpdater's run.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .then(railInsets)
                    .pointerInput(origins) { awaitEachGesture { with(ProgressUpdater(origins)) { run() } } },
            ) {
                // The trailing 0 or 1 selects enter or exit within the same lambda class, and each
                // lambda is rebuilt only when its keys change.
                val enterTransition = remember(origins, isCompact) { NavHostEnterTransition(origins, isCompact, 0) }
                val exitTransition = remember(origins, isCompact) { NavHostEnterTransition(origins, isCompact, 1) }
                val popEnterTransition = remember(isCompact, navController, origins) {
                    NavHostExitTransition(isCompact, navController, origins, 0)
                }
                val popExitTransition = remember(isCompact, navController, origins) {
                    NavHostExitTransition(isCompact, navController, origins, 1)
                }
                // Reuses one graph builder until any of its five inputs changes.
                val graph = remember(selectedState, pendingState, navController, viewModel, hoverState) {
                    NavGraphLambda(selectedState, pendingState, navController, viewModel, hoverState)
                }
                // Starts at PulseRoute's name.
                NavHost(
                    navController,
                    PulseRoute.INSTANCE.name(),
                    enterTransition = enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
                    exitTransition = exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                    popEnterTransition = popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
                    popExitTransition = popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                    builder = graph as NavGraphBuilder.() -> Unit,
                )
                // Shown whenever the rail is enabled or the layout is not expanded, so only
                // showNavRail false with isExpanded true hides it.
                if (showNavRail || !isExpanded) {
                    BottomBar(Modifier.align(Alignment.BottomCenter))
                }
            }
        }
    }

    /** The bottom bar over the content, shown while a tab's own route is open. */
    @Composable
    private fun BottomBar(modifier: Modifier) {
        Box(modifier) {
            AppScaffold.ShowBottomBar(items, selectedIndex) { index -> scope(index) }
        }
    }
}
