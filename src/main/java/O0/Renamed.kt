@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package O0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.graphics classes and members
 * (Color, SolidColor, RectangleShape) under renamed (R8-style) names in package O0, each pointing at the real
 * class or member of Compose ui 1.10.5. Colors reach these members as Color values from Kotlin and as their
 * packed long from Java; `colorOf` takes either.
 */

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.toArgb

/** A color given as a `Color`, as its packed value (`Color.value` as a long) or as an accent (its base); null is `Color.Unspecified`. */
fun colorOf(value: Any?): Color = app.text.StyledText.colorOf(value)

/** `O0.r_2`: the statics of `Color` (its companion colors and its value-class functions). */
object r_2 {
    /** `Color.Black`. */
    val b: Color = Color.Black
    /** `Color.Transparent`. */
    val g: Color = Color.Transparent
    /** The class's stability flags (`$stable`), 0. */
    @JvmField val i: Int = 0

    /** `O0.r_2(value)`: the color of a packed value (`box-impl`). */
    @JvmStatic operator fun invoke(value: Any?): Color = colorOf(value)

    /** `color.copy(alpha = alpha)`. */
    @JvmStatic fun b(alpha: Float, color: Any?): Color = colorOf(color).copy(alpha = alpha)

    /** `a == b` for two colors (`equals-impl0`). */
    @JvmStatic fun c(first: Any?, second: Any?): Boolean = colorOf(first) == colorOf(second)

    /** `color.toString()` (`toString-impl`). */
    @JvmStatic fun i(color: Any?): String = colorOf(color).toString()
}

/** `O0.M_2(color)`: `SolidColor(color)`. */
fun M_2(color: Any?): SolidColor = SolidColor(colorOf(color))

/** `O0.n_2`: graphics statics: `RectangleShape` and `lerp` of two colors. */
object n_2 {
    @JvmField val a: Shape = RectangleShape
    @JvmStatic fun o(start: Any?, stop: Any?, fraction: Float): Color = lerp(colorOf(start), colorOf(stop), fraction)

    /** `toArgb()` of a packed color. */
    @JvmStatic fun t(color: Any?): Int = colorOf(color).toArgb()
}

/** `O0.H_2`: the graphics-layer scope. */
typealias H_2 = androidx.compose.ui.graphics.GraphicsLayerScope

/** `O0.F_2`: the graphics `Path`. */
typealias F_2 = androidx.compose.ui.graphics.Path

/**
 * `O0.h_2`: `AndroidPath`; `a` is its platform path (`internalPath`), `e`/`d`/`g`/`b` are `moveTo`/`lineTo`/
 * `quadraticTo`/`close`, and `i(flag)` sets the fill type.
 */
typealias h_2 = AndroidPath
val AndroidPath.a: android.graphics.Path get() = internalPath
fun AndroidPath.e(x: Float, y: Float) = moveTo(x, y)
fun AndroidPath.d(x: Float, y: Float) = lineTo(x, y)
fun AndroidPath.g(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
fun AndroidPath.b() = close()
fun AndroidPath.i(fillType: Int) {
    this.fillType = PathFillType(fillType)
}
