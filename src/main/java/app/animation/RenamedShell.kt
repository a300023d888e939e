@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.animation

/*
 * Compatibility layer: the names app.main.AnimationDefaults uses in package app.animation for a fade's enter and
 * exit, each standing for the real class; they are app.transition's names for the same things, as the bottom bar
 * uses them.
 */

import androidx.compose.animation.Fade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import app.animation.core.FloatSpringSpec
import app.transition.EnterRegistry
import app.transition.ExitRegistry
import app.transition.TransitionSpec

/** `SpringParams(alpha, spec)`: a fade from or to [alpha], `Fade`. */
class SpringParams(alpha: Float, spec: FiniteAnimationSpec<Float>) {
    @JvmField val fade = Fade(alpha, spec)
}

/** `AnimationParams(fade, _, _, _, _, defaults)`: the transition data of a fade alone. */
class AnimationParams(fade: SpringParams?, slide: Any?, changeSize: Any?, scale: Any?, unused: Any?, defaults: Int) :
    TransitionSpec(fade?.fade, null, null, null, unused, defaults)

/** `AnimationScope(params)`: the enter transition of [params]. */
class AnimationScope(params: AnimationParams) : EnterRegistry(params)

/** `ExitAnimationScope(params)`: the exit transition of [params]. */
class ExitAnimationScope(params: AnimationParams) : ExitRegistry(params)

/** `AnimationSpecs.INSTANCE`: a fade's default spec, `spring()`. */
object AnimationSpecs : FloatSpringSpec(spring())
