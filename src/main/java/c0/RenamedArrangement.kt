package c0

/*
 * Compatibility layer: the renamed (R8-style) names the first commit reads on the real
 * `Arrangement` object, pointing at the arrangements of `c0.j_2` (declaration order).
 */

import androidx.compose.foundation.layout.Arrangement

/** `Arrangement.c`: `Arrangement.Top`. */
val Arrangement.c: Arrangement.Vertical get() = Arrangement.Top
