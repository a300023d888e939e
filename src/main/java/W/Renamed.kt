package W

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.animation.core classes and
 * members under renamed (R8-style) names in package W, each pointing at the real class or member of
 * animation-core 1.10.5 (Kotlin callers add `import W.*` for the members).
 */

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State

/** `W.o_2`: an animatable float. */
typealias o_2 = Animatable<Float, AnimationVector1D>

/** `animatable.L`: its internal animation state, whose `value` is the current value (`asState()`). */
val <T, V : androidx.compose.animation.core.AnimationVector> Animatable<T, V>.L: State<T> get() = asState()
