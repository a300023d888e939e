package H0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui classes (Modifier, Alignment)
 * under renamed (R8-style) names in package H0, each pointing at the real class or member of Compose ui 1.10.5.
 */

import androidx.compose.ui.Alignment

typealias Modifier = androidx.compose.ui.Modifier

/** `H0.r_2`: the modifier type. */
typealias r_2 = androidx.compose.ui.Modifier

/** `H0.j_2`: the alignment type. */
typealias j_2 = Alignment

/** `H0.q_2`: a modifier node. */
typealias q_2 = androidx.compose.ui.Modifier.Node

/** `H0.o_2.a`: the empty modifier, `Modifier` (its companion). */
object o_2 {
    @JvmField val a: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}

/** `H0.d_2`: the alignments of `Alignment.Companion`, in declaration order. */
object d_2 {
    @JvmField val K: Alignment = Alignment.TopStart
    @JvmField val L: Alignment = Alignment.TopCenter
    @JvmField val M: Alignment = Alignment.TopEnd
    @JvmField val N: Alignment = Alignment.CenterStart
    @JvmField val O: Alignment = Alignment.Center
    @JvmField val P: Alignment = Alignment.CenterEnd
    @JvmField val Q: Alignment = Alignment.BottomStart
    @JvmField val R: Alignment = Alignment.BottomCenter
    @JvmField val S: Alignment = Alignment.BottomEnd
    @JvmField val T: Alignment.Vertical = Alignment.Top
    @JvmField val U: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val V: Alignment.Vertical = Alignment.Bottom
    @JvmField val W: Alignment.Horizontal = Alignment.Start
    @JvmField val X: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val Y: Alignment.Horizontal = Alignment.End
}

/** `modifier.e(other)`: `modifier.then(other)`. */
fun androidx.compose.ui.Modifier.e(other: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = then(other)
