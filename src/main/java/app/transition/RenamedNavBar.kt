@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.transition

/*
 * Compatibility layer: the names the bottom bar (app.main.NavBarContent) uses in package app.transition, each
 * standing for the real class. `EnterTransition` and `ExitTransition` are sealed and `TransitionData` and `Slide`
 * final, so Java gets small classes that hold them; `androidx.compose.animation.b_2.b` hands them on.
 */

import androidx.compose.animation.ChangeSize
import androidx.compose.animation.Fade
import androidx.compose.animation.Scale
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.motion.MotionSpec

/** `SlideSpec(offset, spec)`: a slide by [offset] of the size, `Slide`. */
class SlideSpec(offset: (IntSize) -> IntOffset, spec: FiniteAnimationSpec<IntOffset>) {
    @JvmField val slide = androidx.compose.animation.Slide(offset, spec)
}

/** `TransitionSpec(fade, slide, changeSize, scale, _, defaults)`: the transition data of those parts, `TransitionData`. */
open class TransitionSpec(fade: Fade?, slide: SlideSpec?, changeSize: ChangeSize?, scale: Scale?, unused: Any?, defaults: Int) {
    @JvmField val data = TransitionData(fade, slide?.slide, changeSize, scale, unused, defaults)
}

/** `EnterRegistry(spec)`: the enter transition of [spec]'s data; `NONE` is `EnterTransition.None`. */
open class EnterRegistry private constructor(@JvmField val transition: androidx.compose.animation.EnterTransition) {
    constructor(spec: TransitionSpec) : this(EnterTransition(spec.data))

    companion object {
        @JvmField val NONE = EnterRegistry(androidx.compose.animation.EnterTransition.None)
    }
}

/** `ExitRegistry(spec)`: the exit transition of [spec]'s data; `NONE` is `ExitTransition.None`. */
open class ExitRegistry private constructor(@JvmField val transition: androidx.compose.animation.ExitTransition) {
    constructor(spec: TransitionSpec) : this(ExitTransition(spec.data))

    companion object {
        @JvmField val NONE = ExitRegistry(androidx.compose.animation.ExitTransition.None)
    }
}

/** `SwipeDefaults.DEFAULT`: a slide's default spec, `spring(StiffnessMediumLow, IntOffset.VisibilityThreshold)`. */
object SwipeDefaults {
    @JvmField val DEFAULT = MotionSpec(spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold))
}
