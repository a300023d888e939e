package Q0

/*
 * Compatibility layer (the board's rows): the renamed (R8-style) DrawScope members the first commit calls,
 * each pointing at the real member of ui-graphics 1.10.5. Offsets, sizes and corner radii come packed
 * (x or width in the high 32 bits, y or height in the low 32 bits); bits of [mask] mark arguments left
 * at their defaults.
 */

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

private fun high(packed: Long) = Float.fromBits((packed shr 32).toInt())
private fun low(packed: Long) = Float.fromBits((packed and 0xffffffffL).toInt())
private fun capOf(cap: Int) = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }

/** `scope.z(dp)`: `dp.toPx()`. */
fun DrawScope.z(dp: Dp): Float = dp.toPx()

/** `scope.z(value)`: `value.dp.toPx()` (a Dp is a plain float in compiled form). */
fun DrawScope.z(value: Float): Float = Dp(value).toPx()

/** `scope.e()`: `size`, packed. */
fun DrawScope.e(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** `Q0.d_2.f(scope, color, topLeft, size, cornerRadius, style, mask)`: `scope.drawRoundRect(color, ...)`. */
fun DrawScope.Companion.f(scope: DrawScope, color: Color, topLeft: Long, size: Long, corner: Long, style: DrawStyle?, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else Offset(high(topLeft), low(topLeft))
    val extent = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(high(size), low(size))
    val radius = if (mask and 8 != 0) CornerRadius.Zero else CornerRadius(high(corner), low(corner))
    scope.drawRoundRect(color, origin, extent, radius, if (mask and 16 != 0 || style == null) Fill else style)
}

/** `Q0.d_2.p0(scope, color, start, end, strokeWidth, cap, pathEffect, mask)`: `scope.drawLine(...)`. */
fun DrawScope.Companion.p0(scope: DrawScope, color: Color, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, mask: Int) {
    scope.drawLine(
        color, Offset(high(start), low(start)), Offset(high(end), low(end)),
        if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
        if (mask and 16 != 0) Stroke.DefaultCap else capOf(cap), pathEffect,
    )
}

/** `Q0.d_2.H(scope, brush, topLeft, size, style, mask)`: `scope.drawRect(brush, ...)`. */
fun DrawScope.Companion.H(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, style: DrawStyle?, mask: Int) {
    val origin = if (mask and 2 != 0) Offset.Zero else Offset(high(topLeft), low(topLeft))
    val extent = if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else Size(high(size), low(size))
    scope.drawRect(brush, origin, extent, style = style ?: Fill)
}

/** `Q0.g_2(width, miter, cap, join, pathEffect, mask)`: `Stroke(width, miter, cap, join, pathEffect)`. */
fun g_2(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int): Stroke = Stroke(
    width = if (mask and 1 != 0) 0f else width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) Stroke.DefaultCap else capOf(cap),
    join = if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    pathEffect = pathEffect,
)
