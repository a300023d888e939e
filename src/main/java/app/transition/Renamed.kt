@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.transition

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.transition,
 * each pointing at the real class or member.
 */

import androidx.compose.animation.ChangeSize
import androidx.compose.animation.Fade
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.Scale
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** `EnterTransition`, `ExitTransition` (`NONE` is `None`), `TransitionData`, `Slide`, `SlideOffset`. */
typealias EnterTransition = androidx.compose.animation.EnterTransition
typealias ExitTransition = androidx.compose.animation.ExitTransition
typealias TransitionData = androidx.compose.animation.TransitionData
typealias Slide = androidx.compose.animation.Slide

/**
 * `EnterTransition(data)` / `ExitTransition(data)`: the transition of that data. The library's own
 * `EnterTransitionImpl`/`ExitTransitionImpl` are file-private, so the transition is put together from the data's
 * fade, slide, size change and scale through the public builders, which make that same data.
 */
fun EnterTransition(data: androidx.compose.animation.TransitionData): androidx.compose.animation.EnterTransition {
    var transition = androidx.compose.animation.EnterTransition.None
    data.fade?.let { transition += fadeIn(it.animationSpec, it.alpha) }
    data.slide?.let { transition += slideIn(it.animationSpec, it.slideOffset) }
    data.changeSize?.let { transition += expandIn(it.animationSpec, it.alignment, it.clip, it.size) }
    data.scale?.let { transition += scaleIn(it.animationSpec, it.scale, it.transformOrigin) }
    return transition
}

fun ExitTransition(data: androidx.compose.animation.TransitionData): androidx.compose.animation.ExitTransition {
    var transition = androidx.compose.animation.ExitTransition.None
    data.fade?.let { transition += fadeOut(it.animationSpec, it.alpha) }
    data.slide?.let { transition += slideOut(it.animationSpec, it.slideOffset) }
    data.changeSize?.let { transition += shrinkOut(it.animationSpec, it.alignment, it.clip, it.size) }
    data.scale?.let { transition += scaleOut(it.animationSpec, it.scale, it.transformOrigin) }
    return transition
}

val androidx.compose.animation.EnterTransition.Companion.NONE: androidx.compose.animation.EnterTransition get() = None
val androidx.compose.animation.ExitTransition.Companion.NONE: androidx.compose.animation.ExitTransition get() = None

/** `TransitionData(fade, slide, changeSize, scale, _, defaults)`: the data of those parts. */
fun TransitionData(fade: Fade?, slide: androidx.compose.animation.Slide?, changeSize: ChangeSize?, scale: Scale?, unused: Any?, defaults: Int) =
    androidx.compose.animation.TransitionData(fade = fade, slide = slide, changeSize = changeSize, scale = scale)

/** `SlideOffset(offset, n)`: the slide's offset of a size: [offset] of its width, along x. */
class SlideOffset(private val offset: (Int) -> Int, @Suppress("UNUSED_PARAMETER") id: Int) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset = IntOffset(offset(size.width), 0)
}

object TransitionFactory {
    /** `fadeIn(animationSpec)` (defaults bit 1: the initial alpha 0). */
    @JvmStatic fun fadeIn(animationSpec: FiniteAnimationSpec<Float>, defaults: Int): androidx.compose.animation.EnterTransition =
        androidx.compose.animation.fadeIn(animationSpec)

    /** `fadeOut(animationSpec)` (defaults bit 1: the target alpha 0). */
    @JvmStatic fun fadeOut(animationSpec: FiniteAnimationSpec<Float>, defaults: Int): androidx.compose.animation.ExitTransition =
        androidx.compose.animation.fadeOut(animationSpec)
}
