package app.board

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.rewind.DisplayMode
import app.rewind.RewindDetent
import app.ui.Dimens
import app.ui.EdgeHairline
import app.ui.LineStroke
import app.util.clamp
import java.time.Instant
import java.time.ZoneId

class GridLinesDrawer(
    private val color: Color,
    private val count: Int,
    private val rows: List<RewindDetent>,
    private val times: List<Instant>,
    private val zone: ZoneId,
    private val demoColor: Color,
    private val normalColor: Color,
    private val marker: Int,
    private val headerColor: Color,
    private val footerColor: Color,
) : (DrawScope) -> Unit {

    /**
     * Draws the base line, a rule per detent and the detent marker, all centred vertically.
     */
    override fun invoke(scope: DrawScope) = with(scope) {
        // The line is inset by half the marker, so the marker fits at both ends.
        val inset = MarkerGap.toPx() / 2f
        val stroke = LineStroke.toPx()
        val width = scope.size.width - inset * 2
        val midY = scope.size.height / 2f

        fun xOf(i: Int): Float {
            // Out-of-range indices are clamped to the ends. With count 5, index 2 gives 0.5 of the
            // width; with one detent the rule sits at the right end.
            val fraction = if (count > 1) i.clamp(0, count - 1) / (count - 1f) else 1f
            return fraction * width + inset
        }

        // The base line, drawn across the full inset width.
        scope.drawLine(
            color = color,
            start = Offset(inset, midY),
            end = Offset(scope.size.width - inset, midY),
            strokeWidth = stroke,
        )

        // Rule heights: tallest where the stored rows end, then at the
        // start of a new day (if there is room since the last tall rule),
        // then a short rule per detent when the detents are spaced widely
        // enough.
        val spacing =
            if (count > 1) width / (count - 1) else width
        // Short rules are drawn only when detents are at least StrokeWidth apart, so dense bars
        // show just the tall rules.
        val detailed = spacing >= StrokeWidth.toPx()
        val labelRoom = SpacingSmall.toPx()
        var lastLabeledX = Float.NEGATIVE_INFINITY
        // rows and times are read at every index below count, so both must hold at least count
        // entries.
        for (i in 0 until count) {
            val x = xOf(i)
            val row = rows[i]
            val newDay =
                i > 0 && times[i].atZone(zone).toLocalDate() !=
                    times[i - 1].atZone(zone).toLocalDate()
            // True only at the first row that is not stored after a stored one.
            val newSet = !row.stored && i > 0 && rows[i - 1].stored
            val half =
                when {
                    newSet -> 12.dp.toPx()
                    newDay && (x - lastLabeledX) >= labelRoom ->
                        9.dp.toPx()
                    detailed -> 5.dp.toPx()
                    else -> continue
                }
            // Only day rules reset lastLabeledX. The row-set rule does not, so a day rule can
            // still follow it closely.
            if (half > 5.dp.toPx() && !newSet) lastLabeledX = x
            // Demo rows take the demo colour even when stored.
            val ticked = row.kind == DisplayMode.Demo
            val onSample = row.stored && !newSet
            val tickColor =
                when {
                    ticked -> demoColor
                    onSample -> color
                    else -> normalColor
                }
            scope.drawLine(
                color = tickColor,
                start = Offset(x, midY - half),
                end = Offset(x, midY + half),
                strokeWidth = stroke,
            )
        }

        // The marker: a filled rounded square with an outline on top.
        val x = xOf(marker)
        // The marker side equals MarkerGap, twice the inset, so at either end it stays inside the
        // canvas.
        val half = MarkerGap.toPx() / 2f
        val top = Offset(x - half, midY - half)
        val slot = Size(half * 2f, half * 2f)
        val radius = CornerRadius(Dimens.markerRadius.toPx())
        scope.drawRoundRect(
            color = headerColor,
            topLeft = top,
            size = slot,
            cornerRadius = radius,
        )
        scope.drawRoundRect(
            color = footerColor,
            topLeft = top,
            size = slot,
            cornerRadius = radius,
            style = Stroke(width = EdgeHairline.toPx()),
        )
    }
}
