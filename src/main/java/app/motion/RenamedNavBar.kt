package app.motion

/*
 * Compatibility layer: the names the bottom bar (app.main.NavBarContent) uses in package app.motion, each
 * standing for the real class. Java sees no typealias, so each is a small class over the real one.
 */

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.TweenSpec
import androidx.compose.ui.unit.IntOffset

/** `VisibleState`: the state that shows and hides an animated-visibility container, `MutableTransitionState<Boolean>` (a final class, so held). */
class VisibleState(@JvmField val state: MutableTransitionState<Boolean>)

/** `SwipeSpring`: a tween spec as `createCurveSpec(duration, delay)` makes it. */
open class SwipeSpring<T>(spec: TweenSpec<T>) : DurationBasedAnimationSpec<T> by spec

/** `MotionSpec`: a slide's spec of offsets, as `SwipeDefaults.DEFAULT` holds it. */
class MotionSpec(spec: FiniteAnimationSpec<IntOffset>) : FiniteAnimationSpec<IntOffset> by spec
