@file:Suppress("UNCHECKED_CAST")

package W

/*
 * Compatibility layer: the names the first commit uses for animation-core's Animatable under renamed (R8-style)
 * names in package W (market group's rows).
 */

import androidx.compose.animation.core.Animatable

/** `W.e_2`: an animatable (written without type arguments). */
typealias e_2 = Animatable<Any?, *>

/** `animatable.d()`: its current value. */
fun e_2.d(): Any? = value

/** `animatable.f(value)`: `snapTo(value)`. */
suspend fun e_2.f(value: Any?) = snapTo(value)
