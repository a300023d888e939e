package app.main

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.navigation.NavHostController

/**
 * Draws the navigation rail beside the navigation host. The rail is kept only while both
 * showNavRail and isExpanded are true; a bottom bar is overlaid otherwise, or when the rail is
 * enabled.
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
    private val selectedState: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val viewModel: AppViewModel,
    private val hoverState: MutableState<*>,
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        val showRail = showNavRail && isExpanded
        Row(modifier = Modifier.fillMaxSize()) {
            if (showRail) {
                // In compact mode the rail appears and disappears instantly; otherwise it slides
                // in from fully off its start edge over 240 ms and out over 140 ms.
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
                // railState drives visibility, so the caller sets the target; when showRail turns
                // false the whole block leaves composition and no exit animation plays.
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
            // weight(1f) gives the content all width the rail leaves over.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .then(railInsets)
                    .pointerInput(origins, OriginTracker(0, origins)),
            ) {
                // Remembered so recomposition passes the same transition objects; each is rebuilt
                // only when one of its keys changes.
                val enterTransition = remember(origins, isCompact) { SlideTransition(origins, isCompact, 0) }
                val exitTransition = remember(origins, isCompact) { SlideTransition(origins, isCompact, 1) }
                val popEnterTransition = remember(isCompact, navController, origins) {
                    PopTransition(isCompact, navController, origins, 0)
                }
                val popExitTransition = remember(isCompact, navController, origins) {
                    PopTransition(isCompact, navController, origins, 1)
                }
                val graph = remember(selectedState, pendingState, navController, viewModel, hoverState) {
                    AppNavGraph(selectedState, pendingState, navController, viewModel, hoverState)
                }
                u3.L_2.h(
                    navController,
                    null,
                    null,
                    enterTransition,
                    exitTransition,
                    popEnterTransition,
                    popExitTransition,
                    graph,
                )
                // Hidden only when the rail is disabled while expanded. Drawn after the host so it
                // sits above the screen content.
                if (showNavRail || !isExpanded) {
                    BottomBar(Modifier.align(Alignment.BottomCenter))
                }
            }
        }
    }
}
