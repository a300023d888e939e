/*
 * Highlights one slot of a row that is divided equally among items. It draws a filled rounded
 * rectangle at position and a rounded outline over it. Both kind branches make the same call, and
 * only the item count is used.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class SegmentDrawLambda(
    private val items: List<Any>,
    private val color: Color,
    private val color2: Color,
    private val position: State<Float>,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        if (kind != 0) {
            this.drawSegments(p1 as DrawScope)
        } else {
            this.drawSegments(p1 as DrawScope)
        }
    }

    private fun drawSegments(p1: DrawScope) {
        // items must not be empty. position is measured in segments and may be fractional: with
        // 200 px and 4 items, position 1.5 puts the left edge at 75 px.
        val segmentWidth = p1.size.width / items.size
        val stepWidth = with(p1) { Dimens.stepWidth.toPx() }
        // Both rectangles use this corner radius.
        val radius = CornerRadius(stepWidth, stepWidth)
        // This spacing also serves as the outline's stroke width.
        val spacing = with(p1) { ThemeConstants.spaceSingle.dp.toPx() }

        // filled segment at the current position
        p1.drawRoundRect(
            color = color,
            topLeft = Offset(position.value * segmentWidth, 0.0f),
            size = Size(segmentWidth, p1.size.height),
            cornerRadius = radius,
        )
        // outline of the segment, inset by half the stroke width
        p1.drawRoundRect(
            color = color2,
            topLeft = Offset(position.value * segmentWidth + spacing / 2, spacing / 2),
            size = Size(segmentWidth - spacing, p1.size.height - spacing),
            cornerRadius = radius,
            style = Stroke(spacing),
        )
    }
}
