package app.auth

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.drawing.capOf

// The draw calls of [CanvasDrawer] on its canvas (app.drawing.CanvasScope): sizes and offsets packed as
// longs (x or width in the high 32 bits, y or height in the low), colours as packed colour longs, and a
// mask whose set bits mark the arguments left at their defaults.

/** The canvas size, packed. */
internal fun DrawScope.packedSize(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)

/** [dp] density-independent pixels in pixels. */
internal fun DrawScope.toPx(dp: Float): Float = dp * density

private fun offsetOf(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** A circle of [radius] in [color]; bit 2 of [mask] centres it on the canvas, bit 4 fills it. */
internal fun DrawScope.Companion.drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, style: Stroke?, mask: Int) =
    scope.drawCircle(
        Color(color.toULong()),
        radius,
        if (mask and 4 != 0) scope.center else offsetOf(center),
        style = if (mask and 16 != 0 || style == null) Fill else style,
    )

/** A line from [start] to [end]; bit 4 of [mask] leaves the cap at its default. */
internal fun DrawScope.Companion.drawLine(
    scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, pathEffect: PathEffect?, mask: Int,
) = scope.drawLine(
    Color(color.toULong()),
    offsetOf(start),
    offsetOf(end),
    strokeWidth,
    if (mask and 16 != 0) Stroke.DefaultCap else capOf(cap),
    if (mask and 32 != 0) null else pathEffect,
)
