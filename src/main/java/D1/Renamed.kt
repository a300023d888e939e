@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D1

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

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

/** `D1.o_2`: TextUnit statics on the packed value: `b` its type, `c` its value. */
object o_2 {
    @JvmStatic fun b(unit: Any?): Long = r0.unitOf(unit).type.type
    @JvmStatic fun c(unit: Any?): Float = r0.unitOf(unit).value
}

/** `D1.p_2.a(type, other)`: TextUnitType equality on the packed types. */
object p_2 {
    @JvmStatic fun a(type: Long, other: Long): Boolean = type == other
}

/** `density.m()`: `fontScale`. */
fun androidx.compose.ui.unit.Density.m(): Float = fontScale

/** `density.f0(packed)`: the text unit's size in pixels (`toPx()`). */
fun androidx.compose.ui.unit.Density.f0(packed: Long): Float = TextUnit(packed).toPx()

/** `density.m0(size)`: the pixel size in sp (`toSp()`), packed. */
fun androidx.compose.ui.unit.Density.m0(size: Float): Long = size.toSp().packedValue

/**
 * `D1.e_2(density, fontScale, converter)`: Compose's file-private DensityWithConverter (what
 * `Density(context)` builds): sp and dp convert through [converter].
 */
data class e_2(override val density: Float, override val fontScale: Float, private val converter: FontScaleConverter) :
    androidx.compose.ui.unit.Density {
    override fun Dp.toSp(): TextUnit = converter.convertDpToSp(value).sp

    override fun TextUnit.toDp(): Dp {
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }
}

/** `D1.n_2(fontScale)`: Compose's file-private LinearFontScaleConverter: sp = dp scaled by [fontScale]. */
data class n_2(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float): Float = sp * fontScale
    override fun convertDpToSp(dp: Float): Float = dp / fontScale
}

/** `mask and unit` / `unit and mask`: a bit mask over the text unit's packed value (a text unit is a packed long in compiled form). */
infix fun Long.and(unit: TextUnit): Long = this and unit.packedValue
infix fun TextUnit.and(mask: Long): Long = packedValue and mask
