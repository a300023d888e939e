/*
 * Draws into a canvas scope in one of two modes, using a colour and a dashed flag. Mode 0 draws a
 * circle sized from the canvas's smaller side. Any other mode draws a 2-unit line across the full
 * width at half the height. The canvas size arrives as a packed long with width in the high 32
 * bits and height in the low 32 bits.
 */
package app.auth

import app.drawing.CanvasScope
import app.drawing.StrokeStyle
import app.geometry.SizeMath
import app.graphics.PathEffects

/** Draws a circle or a horizontal line through the vertical centre of the canvas. */
class CanvasDrawer(val mode: Int, val color: Long, val dashed: Boolean) : (CanvasScope) -> Unit {
    override fun invoke(o: CanvasScope) {
        when (mode) {
            0 -> {
                // Example: a 40 by 24 canvas gives a radius of 12.
                var radius = SizeMath.minDimension(o.packedSize()) / 2f
                val style: StrokeStyle?
                val mask: Int
                // When dashed, no stroke style is passed and the full radius is kept. Otherwise
                // the radius shrinks by 1 unit, so a 2-unit stroke centred on it ends at the edge.
                // Example: at density 1, radius 12 becomes 11 and the stroke spans 10 to 12.
                if (dashed) {
                    style = null
                    mask = 124
                } else {
                    radius -= o.toPx(1f)
                    style = StrokeStyle(o.toPx(2f), 0.0f, 0, 0, null, 30)
                    mask = 108
                }
                CanvasScope.drawCircle(o, color, radius, 0L, style, mask)
            }
            else -> {
                val pathEffect = if (dashed) {
                    // The dash pattern is 4 units on and 3 off, converted to pixels.
                    PathEffects.dashed(floatArrayOf(o.toPx(4f), o.toPx(3f)))
                } else {
                    null
                }
                // Offsets are packed as x in the high and y in the low 32 bits.
                val height = Float.fromBits((o.packedSize() and 0xffffffffL).toInt())
                // Example: a 100 by 20 canvas gives start (0, 10) and end (100, 10), a horizontal
                // line through the middle.
                val start = ((height / 2f).toRawBits().toLong() and 0xffffffffL) or
                    (0.0f.toRawBits().toLong() shl 32)
                val width = Float.fromBits((o.packedSize() shr 32).toInt())
                val half = Float.fromBits((o.packedSize() and 0xffffffffL).toInt()) / 2f
                val end = (width.toRawBits().toLong() shl 32) or
                    (half.toRawBits().toLong() and 0xffffffffL)
                val strokeWidth = o.toPx(2f)
                CanvasScope.drawLine(o, color, start, end, strokeWidth, 0, pathEffect, 464)
            }
        }
    }
}
