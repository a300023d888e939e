/*
 * Draws a rounded progress bar: a full-size track first, then a fill over it from the left, sized
 * to the filled share of total.
 */
package app.rooms

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.Dimens

internal class RoomProgressBar(
    private val filled: Int,
    private val total: Int,
    private val trackColor: Color,
    private val fillColor: Color,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as DrawScope
        val radius = with(p1) { Dimens.barCornerRadius.toPx() }
        val roundRect = CornerRadius(radius, radius)
        p1.drawRoundRect(
            color = trackColor,
            cornerRadius = roundRect,
        )
        // This value is the fill width despite its name. The ratio is clamped to 0..1, so 3 of 4
        // covers 0.75 of the width, and filled above total fills the whole track. A positive
        // filled with total 0 gives Infinity and also fills it.
        val cornerRadius =
            (filled.toFloat() / total).coerceIn(0.0f, 1.0f) * p1.size.width
        val height =
            p1.size.height
        p1.drawRoundRect(
            color = fillColor,
            size = Size(cornerRadius, height),
            cornerRadius = roundRect,
        )
        return Unit
    }
}
