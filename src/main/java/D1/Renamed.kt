package D1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.unit classes under renamed
 * (R8-style) names in package D1, each pointing at the real class of ui-unit 1.10.5.
 */

typealias Density = androidx.compose.ui.unit.Density
typealias IntOffset = androidx.compose.ui.unit.IntOffset
typealias IntSize = androidx.compose.ui.unit.IntSize

/** `D1.c_2`: the density. */
typealias c_2 = androidx.compose.ui.unit.Density

/** `D1.m_2`: the layout direction (`Ltr`, `Rtl`). */
typealias m_2 = androidx.compose.ui.unit.LayoutDirection

/** `D1.j_2(packed)`: the int offset of a packed value (`IntOffset(packed)`). */
object j_2 {
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    operator fun invoke(packed: Long): androidx.compose.ui.unit.IntOffset = androidx.compose.ui.unit.IntOffset(packed)
}
