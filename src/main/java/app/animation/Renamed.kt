@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animation

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.animation,
 * each pointing at the real class or member.
 */

import androidx.compose.animation.core.AnimationVector1D

/** `Animatable` and its `AnimationState`, both of a float (written without type arguments). */
typealias Animatable = androidx.compose.animation.core.Animatable<Float, AnimationVector1D>
typealias AnimationState = androidx.compose.animation.core.AnimationState<Float, AnimationVector1D>

/** `animatable.state`: its animation state. */
val androidx.compose.animation.core.Animatable<Float, AnimationVector1D>.state: AnimationState get() = internalState

object AnimatableFactory {
    /** `Animatable(initialValue)`. */
    @JvmStatic fun create(initialValue: Float): Animatable = androidx.compose.animation.core.Animatable(initialValue)
}
