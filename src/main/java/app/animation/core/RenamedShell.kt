package app.animation.core

/*
 * Compatibility layer: the names app.main.AnimationDefaults uses in package app.animation.core, each standing
 * for the real class (a small class over it, as Java sees no typealias).
 */

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.TweenSpec

/** `SwipeSpring`: the tween spec of `ThemeDefaults.createCurveSpec`, app.motion's `SwipeSpring` under this package's name. */
class SwipeSpring<T>(spec: TweenSpec<T>) : app.motion.SwipeSpring<T>(spec)

/** `FloatSpringSpec`: a fade's spec of alphas, as `AnimationSpecs.INSTANCE` is one. */
open class FloatSpringSpec(spec: FiniteAnimationSpec<Float>) : FiniteAnimationSpec<Float> by spec
