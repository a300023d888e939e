/*
 * Paints a rounded panel whose fill and border colors blend from start to end by owner's current
 * progress. The fill covers the whole area through shape, and the border is stroked afterwards on
 * a smaller outline. The canvas is shifted by half the stroke so that the border's outer edge
 * meets the bounds.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a filled shape and then a border stroke. Both colors move between their start and end
 * values with the progress in owner's value.
 */
internal class BorderDrawLambda(
    private val owner: Animatable<*, *>,
    private val shape: RoundedCornerShape,
    private val border: StateColors,
    private val width: Dp
) : Function1<Any, Unit> {
    override fun invoke(o1: Any) {
        o1 as DrawScope
        with(o1) {
            // This is read on every draw: 0 gives the start colors, 1 gives the end colors, and
            // 0.5 an even blend.
            val progress = (owner.value as Number).toFloat()
            drawOutline(
                outline = shape.createOutline(
                    size = size,
                    layoutDirection = layoutDirection,
                    density = o1
                ),
                color = lerp(border.containerStart, border.containerEnd, progress),
            )
            val borderWidth = ThemeConstants.spaceDouble.dp
            val borderColor = lerp(border.borderStart, border.borderEnd, progress)
            val strokeWidth = borderWidth.toPx()
            // stroke outline inset by half the border width
            val innerShape = RoundedCornerShape((this@BorderDrawLambda.width - borderWidth / 2f).coerceAtLeast(0.dp))
            // The outline is one stroke width smaller on each axis. With a 100 px width and a 4 px
            // stroke, the path runs from 2 to 98 after the shift, and the stroke paints from 0 to
            // 100.
            val innerOutline = innerShape.createOutline(
                size = Size(size.width - strokeWidth, size.height - strokeWidth),
                layoutDirection = layoutDirection,
                density = o1
            )
            val half = strokeWidth / 2f
            drawContext.transform.translate(half, half)
            try {
                drawOutline(
                    outline = innerOutline,
                    color = borderColor,
                    style = Stroke(
                        width = strokeWidth,
                    ),
                )
            } finally {
                // Undoing the shift in finally keeps later drawing in this scope unshifted, even
                // if the stroke throws.
                drawContext.transform.translate(-half, -half)
            }
        }
    }
}
