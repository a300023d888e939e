/*
 * Draws four L-shaped corner brackets inside the canvas, each arm 18% of the canvas's shorter
 * side. Every corner carries a pair of signs that point its arms inward, and each brush draws both
 * arms at all four corners. The wider brush is drawn first, so the narrower one lands on top and
 * the wider one shows as a border around it.
 */
package app.scanner

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.AccentColors

private class PatternCanvasDrawer(
    private val startColor: Long,
    private val endColor: Long
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope): Unit {
        val offsets = arrayOfNulls<Pair<Offset, Pair<Float, Float>>>(4)
        val brushes = arrayOfNulls<Pair<Float, Color>>(2)

        val size = drawScope.size.minDimension
        // On a 200 by 300 canvas the shorter side is 200, giving arms 36px long.
        val patternStride = size * 0.18f
        val capHalf = with(drawScope) { 4.dp.toPx() } / 2
        val capLen = with(drawScope) { 4.dp.toPx() }

        // Corner offsets: top-left, top-right, bottom-left, bottom-right
        val tl = (capHalf.toRawBits().toLong() shl 32) or (capHalf.toRawBits().toLong() and 0xFFFFFFFFL)
        // Each corner sits half the 4dp stroke inside the edges, so the inner stroke's square cap
        // ends flush with the canvas edge.
        val trX = Float.fromBits((drawScope.size.packedValue shr 32).toInt()) - capHalf
        val tr = (trX.toRawBits().toLong() shl 32) or (capHalf.toRawBits().toLong() and 0xFFFFFFFFL)
        val blY = Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()) - capHalf
        val bl = (capHalf.toRawBits().toLong() shl 32) or (blY.toRawBits().toLong() and 0xFFFFFFFFL)
        val brX = Float.fromBits((drawScope.size.packedValue shr 32).toInt()) - capHalf
        val brY = Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt()) - capHalf
        val br = (brX.toRawBits().toLong() shl 32) or (brY.toRawBits().toLong() and 0xFFFFFFFFL)

        offsets[0] = Pair(Offset(tl), Pair(1f, 1f))
        // The sign pair (x, y) gives each arm's direction: top-right arms go left and down,
        // bottom-left arms go right and up.
        offsets[1] = Pair(Offset(tr), Pair(-1f, 1f))
        offsets[2] = Pair(Offset(bl), Pair(1f, -1f))
        offsets[3] = Pair(Offset(br), Pair(-1f, -1f))

        val bowed = offsets.filterNotNull()

        // The border brush is 3dp wider than the inner one, so 1.5dp of it shows on each side of
        // the inner stroke.
        val tearWidth = with(drawScope) { 3.dp.toPx() } + capLen
        brushes[0] = Pair(tearWidth, Color(startColor.toULong()))
        brushes[1] = Pair(capLen, Color(endColor.toULong()))

        for (brushEntry in brushes.filterNotNull()) {
            val brushWidth = brushEntry.first
            val brushAlpha = brushEntry.second
            for (offsetEntry in bowed) {
                val corner = offsetEntry.component1()
                val cornerX = Float.fromBits((corner.packedValue shr 32).toInt())
                val cornerY = Float.fromBits((corner.packedValue and 0xFFFFFFFFL).toInt())
                val fullX = cornerX + offsetEntry.component2().component1() * patternStride
                val fullY = cornerY
                val corner2 = (fullX.toRawBits().toLong() shl 32) or (fullY.toRawBits().toLong() and 0xFFFFFFFFL)
                // Horizontal arm first, then the vertical arm from the same corner; Square caps
                // extend each arm by half its width at both ends, closing the joint.
                drawScope.drawLine(brushAlpha, corner, Offset(corner2), brushWidth, StrokeCap.Square)
                val fy2 = cornerY + offsetEntry.component2().component2() * patternStride
                val corner3 = (cornerX.toRawBits().toLong() shl 32) or (fy2.toRawBits().toLong() and 0xFFFFFFFFL)
                drawScope.drawLine(brushAlpha, corner, Offset(corner3), brushWidth, StrokeCap.Square)
            }
        }
        return Unit
    }
}

/** The scan frame's four corner brackets: [outline] underneath, [frame]'s fill on top. */
internal fun DrawScope.drawScanFrame(outline: Color, frame: AccentColors) =
    PatternCanvasDrawer(outline.value.toLong(), frame.fill.value.toLong()).invoke(this)
