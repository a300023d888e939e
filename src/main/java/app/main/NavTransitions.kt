package app.main

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import app.ui.Motion
import app.ui.MotionKind

/** The route pattern of [entry]'s destination. */
fun routeOf(entry: NavBackStackEntry): String? = entry.destination.route

/** A route can grow out of the press that opened it unless it is a tab's own route. */
fun isMorphable(route: String?): Boolean = route != null && NavTab.entries.none { it.route.name() == route }

/** The morph joins a tab's screen and a screen opened from it, one way or back, without auto-fade. */
fun useMorph(autoFade: Boolean, fromMorphable: Boolean, toMorphable: Boolean): Boolean =
    !autoFade && fromMorphable != toMorphable

/**
 * The motion between two routes: a fade when auto-fade is on or between two tabs, the backward
 * slide for a pop, the forward slide otherwise.
 */
fun transitionFor(from: String?, to: String?, pop: Boolean, autoFade: Boolean): MotionKind = when {
    autoFade || (!isMorphable(from) && !isMorphable(to)) -> MotionKind.entries[2]
    pop -> MotionKind.entries[1]
    else -> MotionKind.entries[0]
}

/** The tab's screen coming back while a morphed screen shrinks away over it. */
val MorphEnter: EnterTransition = fadeIn(animationSpec = Motion.tween(140, 0))

/** The tab's screen leaving while a screen grows out of it. */
val MorphExit: ExitTransition = fadeOut(animationSpec = Motion.tween(140, 100))

/** A pop that is not animated. */
val NoExit: ExitTransition = ExitTransition.None
