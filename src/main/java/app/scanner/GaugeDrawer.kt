/*
 * Draws a horizontal range gauge: two rounded bars run from the start position to the mid and end
 * positions, full-height ticks mark mid and end, and a wider marker marks start. The three values
 * become x positions through scaleToCanvas with minValue and maxValue. Offsets, sizes and corner
 * radii are built by packing two float bit patterns into one Long, the first value in the high 32
 * bits and the second in the low 32, as Compose's geometry classes store them. The start marker is
 * drawn last, so it sits over the bars and ticks.
 */
package app.scanner

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.AccentColors
import app.ui.Dimens
import kotlin.math.abs

private class GaugeDrawer(
    private val startValue: Double,
    private val midValue: Double,
    private val endValue: Double,
    private val primaryBrush: AccentColors,
    private val secondaryBrush: AccentColors,
    private val trackOffset: Long,
    private val minValue: Double,
    private val maxValue: Double
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The low 32 bits of the size hold the height, so the bars are half as tall as the canvas;
        // for a 40px canvas, inset is 20, barTop is 10 and each bar covers y 10 to 30.
        val inset = Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()) * 0.5f
        val drawHeight = Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()) - inset
        // Bars are vertically centred in the space left above them
        val barTop = drawHeight / 2f
        val barRadius = with(drawScope) { Dimens.strokeWidth.toPx() }
        val barSize = (barRadius.toRawBits().toLong() shl 32) or (barRadius.toRawBits().toLong() and 0xFFFFFFFFL)

        val startX = scaleToCanvas(minValue, maxValue, drawScope, startValue)
        val midX = scaleToCanvas(minValue, maxValue, drawScope, midValue)
        val endX = scaleToCanvas(minValue, maxValue, drawScope, endValue)

        val leftBar = primaryBrush.wash
        // Taking the smaller x and the absolute difference lets the bar grow either way; start 100
        // and mid 60 give a bar from x 60, 40 wide.
        val topLeft1 = (startX.coerceAtMost(midX).toRawBits().toLong() shl 32) or (barTop.toRawBits().toLong() and 0xFFFFFFFFL)
        val topLeft2 = (abs(startX - midX).toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xFFFFFFFFL)
        drawScope.drawRoundRect(color = leftBar, topLeft = Offset(topLeft1), size = Size(topLeft2), cornerRadius = CornerRadius(barSize))

        val rightBar = secondaryBrush.wash
        // The end bar is drawn second, so where it overlaps the mid bar its colour shows on top.
        val topLeft3 = (startX.coerceAtMost(endX).toRawBits().toLong() shl 32) or (barTop.toRawBits().toLong() and 0xFFFFFFFFL)
        val topLeft4 = (abs(endX - startX).toRawBits().toLong() shl 32) or (inset.toRawBits().toLong() and 0xFFFFFFFFL)
        drawScope.drawRoundRect(color = rightBar, topLeft = Offset(topLeft3), size = Size(topLeft4), cornerRadius = CornerRadius(barSize))

        val tickGap = with(drawScope) { 2.dp.toPx() }
        val txMid = midX - tickGap / 2f
        val strokeStart1 = (txMid.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xFFFFFFFFL)
        val strokeEnd1 = (tickGap.toRawBits().toLong() shl 32) or (Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()).toRawBits().toLong() and 0xFFFFFFFFL)
        drawScope.drawRect(color = primaryBrush.ink, topLeft = Offset(strokeStart1), size = Size(strokeEnd1))

        val txEnd = endX - tickGap / 2f
        val strokeStart2 = (txEnd.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xFFFFFFFFL)
        val strokeEnd2 = (tickGap.toRawBits().toLong() shl 32) or (Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()).toRawBits().toLong() and 0xFFFFFFFFL)
        drawScope.drawRect(color = secondaryBrush.ink, topLeft = Offset(strokeStart2), size = Size(strokeEnd2))

        val tx0 = startX - tickGap
        val centerStart = (tx0.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xFFFFFFFFL)
        val centerEnd = ((tickGap * 2f).toRawBits().toLong() shl 32) or (Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()).toRawBits().toLong() and 0xFFFFFFFFL)
        drawScope.drawRect(color = Color(trackOffset.toULong()), topLeft = Offset(centerStart), size = Size(centerEnd))
    }
}
