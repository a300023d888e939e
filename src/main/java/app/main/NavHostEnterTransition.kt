/*
 * Builds the forward enter or exit transition for a navigation host, choosing between a
 * scale-from-origin morph and the standard route-based transition. Both branches ask useMorph
 * whether the pair of routes qualifies and, if so, look up a TransformOrigin in the shared
 * PressEntryCache under the target entry's id. Only a found origin selects the morph. The result
 * is typed Any?, so the caller must cast it to the transition type it expects.
 */
package app.main

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.navigation.NavBackStackEntry
import app.ui.Motion
import app.uikit.UiSupport

class NavHostEnterTransition(
    val cache: PressEntryCache,
    val autoFade: Boolean,
    val kind: Int,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override operator fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        when (kind) {
            // Enter: scale in from the cached origin of the target entry when the morph applies
            0 -> {
                val initialRoute = routeOf(scope.initialState)
                val target = scope.targetState
                val fromMorphable = isMorphable(initialRoute)
                val toMorphable = isMorphable(routeOf(target))
                val origin = if (useMorph(autoFade, fromMorphable, toMorphable)) {
                    // The origin is keyed by the id of the entry being navigated to, so the morph
                    // runs only if an origin was cached for that entry.
                    cache.acquireEntry(target.id)
                } else {
                    null
                }
                return if (origin != null) {
                    // The new screen grows from 90% to full size around the cached origin while
                    // fading in, and the fade has its own timing.
                    scaleIn(animationSpec = Motion.tween(240, 0), initialScale = 0.9f, transformOrigin = origin) +
                        fadeIn(animationSpec = Motion.tween(140, 0))
                } else {
                    // With no origin, transitionFor picks a transition from the route pair, and
                    // false marks a forward navigation where the pop transitions pass true.
                    UiSupport.enterTransition(
                        transitionFor(routeOf(scope.initialState), routeOf(scope.targetState), false, autoFade),
                    )
                }
            }
            // Exit: leave for the morph when the target has a cached origin
            else -> {
                val initialRoute = routeOf(scope.initialState)
                val target = scope.targetState
                val fromMorphable = isMorphable(initialRoute)
                val toMorphable = isMorphable(routeOf(target))
                val origin = if (useMorph(autoFade, fromMorphable, toMorphable)) {
                    cache.acquireEntry(target.id)
                } else {
                    null
                }
                return if (origin != null) {
                    // Returned when the same target-keyed lookup as in the enter branch finds an
                    // origin.
                    MorphExit
                } else {
                    UiSupport.exitTransition(
                        transitionFor(routeOf(scope.initialState), routeOf(scope.targetState), false, autoFade),
                    )
                }
            }
        }
    }
}
