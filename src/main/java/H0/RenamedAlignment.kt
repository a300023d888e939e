package H0

/*
 * Compatibility layer: the renamed (R8-style) names the first commit reads on the real
 * `Alignment.Companion`, pointing at the alignments of `H0.d_2` (declaration order).
 */

import androidx.compose.ui.Alignment

/** `Alignment.W`: `Alignment.Start`. */
val Alignment.Companion.W: Alignment.Horizontal get() = d_2.W
