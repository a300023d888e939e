@file:Suppress("UNCHECKED_CAST")

package app.main

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.navigation.NavHostController
import app.motion.VisibleState
import app.ui.NavItem
import app.ui.compose

/*
 * The shell's pieces as app.ui.SearchFieldContent (kind 1, the main scaffold) names them: built classes under
 * other names, and the bar, the host and the bar's wrapper in the compiled form it calls.
 */

/** The app view model, as the scaffold hands it to the host. */
typealias Navigator = AppViewModel

/** Where presses started, which the host's transitions read. */
typealias WindowLayout = PressEntryCache

/** The holder of the last selected tab. */
typealias WindowRectHolder = SessionHolder

/** `ScreenContent(visibility, compact, items, index, onSelect)`: the bottom bar, [NavBarContent]. */
fun ScreenContent(
    visibility: MutableTransitionState<Boolean>,
    compact: Boolean,
    items: List<NavItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
): NavBarContent = NavBarContent(VisibleState(visibility), compact, ArrayList(items), selectedIndex, onSelect)

/**
 * `NavBarContent(...)` of thirteen arguments: the navigation host with its rail, [NavRailContent], as a
 * function of the composer.
 */
fun NavBarContent(
    showNavRail: Boolean,
    isExpanded: Boolean,
    railState: MutableTransitionState<Boolean>,
    isCompact: Boolean,
    origins: WindowLayout?,
    items: List<NavItem>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    navController: NavHostController?,
    selectedState: MutableState<*>,
    pendingState: MutableState<*>,
    viewModel: Navigator?,
    hoverState: MutableState<*>,
): (Composer, Int) -> Unit {
    val host = NavRailContent(
        showNavRail, isExpanded, railState, isCompact, origins!!, ArrayList<Any>(items), selectedIndex,
        { index -> onSelect(index as Int) }, navController!!, selectedState, pendingState, viewModel!!, hoverState,
    )
    return { composer, _ -> compose(composer) { host() } }
}

/** `NavRailContent(0, bar, state)`: the bottom [bar] (when there is one), its laid-out height kept in [state]. */
fun NavRailContent(kind: Int, bar: ComposableLambda?, state: MutableState<*>): (Composer, Int) -> Unit =
    { composer, _ ->
        compose(composer) {
            Box(Modifier.onSizeChanged { (state as MutableState<Int>).value = it.height }) { bar?.invoke(currentComposer, 0) }
        }
    }
