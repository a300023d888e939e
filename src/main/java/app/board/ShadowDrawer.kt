package app.board

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.Dimens
import app.ui.ThemeConstants
import app.ui.VoltageRoles

class ShadowDrawer(
    private val elevated: Boolean,
    private val colors: VoltageRoles,
    private val kind: Int,
) : (DrawScope) -> Unit {
    // Offsets, sizes and corner radii are packed: x or width in the high 32 bits,
    // y or height in the low 32 bits.
    override fun invoke(drawScope: DrawScope) {
        when (kind) {
            0 -> {
                val cornerPx = with(drawScope) { Dimens.radius.toPx() }
                val corner = (cornerPx.toRawBits().toLong() shl 32) or
                    (cornerPx.toRawBits().toLong() and 0xffffffffL)
                drawScope.drawRoundRect(
                    if (elevated) colors.selected.fill else colors.surface,
                    cornerRadius = CornerRadius(cornerPx, cornerPx),
                )
                if (elevated) {
                    val lip = with(drawScope) { ThemeConstants.spaceSingle.toPx() }
                    val lipColors = colors.selected
                    // Insets by half the lip and shrinks by the whole lip; with lip 4 on 100x40,
                    // the outline starts at (2, 2) with size 96x36.
                    val half = lip / 2
                    val halfBits = half.toRawBits().toLong()
                    val topLeft = (half.toRawBits().toLong() and 0xffffffffL) or (halfBits shl 32)
                    val sideX = drawScope.size.width - lip
                    // The low 32 bits of the size hold the height.
                    val sideY = drawScope.size.height - lip
                    val innerSize = (sideX.toRawBits().toLong() shl 32) or
                        (sideY.toRawBits().toLong() and 0xffffffffL)
                    val stroke = Stroke(width = lip)
                    drawScope.drawRoundRect(lipColors.edge, Offset(half, half), Size(sideX, sideY), CornerRadius(cornerPx, cornerPx), style = stroke)
                }
            }
            else -> {
                // Two strokes: from (0.24, 0.52) to (0.43, 0.70), then on to (0.76, 0.32).
                if (elevated) {
                    val positive = colors.positive
                    val width = with(drawScope) { 2.dp.toPx() }
                    // Points scale with the drawing size; on 100x100 the first stroke runs from
                    // (24, 52) to (43, 70).
                    val x1 = drawScope.size.width * 0.24f
                    val y1 = drawScope.size.height * 0.52f
                    val start = (x1.toRawBits().toLong() shl 32) or (y1.toRawBits().toLong() and 0xffffffffL)
                    val x2 = drawScope.size.width * 0.43f
                    val y2 = drawScope.size.height * 0.7f
                    val middle = (x2.toRawBits().toLong() shl 32) or (y2.toRawBits().toLong() and 0xffffffffL)
                    val ink = positive.ink
                    drawScope.drawLine(ink, Offset(x1, y1), Offset(x2, y2), width, StrokeCap.Square)
                    // The second stroke starts at the first one's end, so the two strokes meet.
                    val x3 = drawScope.size.width * 0.43f
                    val y3 = drawScope.size.height * 0.7f
                    val from = (x3.toRawBits().toLong() shl 32) or (y3.toRawBits().toLong() and 0xffffffffL)
                    val x4 = drawScope.size.width * 0.76f
                    val y4 = drawScope.size.height * 0.32f
                    val x4Bits = x4.toRawBits().toLong()
                    drawScope.drawLine(
                        ink, Offset(x3, y3),
                        Offset(x4, y4),
                        width, StrokeCap.Square,
                    )
                }
            }
        }
    }
}
