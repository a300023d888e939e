/*
 * Draws three kinds of custom Compose canvas content from one DrawScope function object: grouped
 * card segments with a background and an edge outline, small glyphs chosen by a LabelState, and a
 * readiness dot. The color field fills the main shape, and secondaryColor draws outlines or inner
 * marks. Sizes come from the DrawScope bounds plus QuotaSizes and ThemeConstants values converted
 * to pixels, so the same object scales to whatever size the canvas is laid out at.
 */
package app.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.dashboard.ProviderReadiness
import app.ui.QuotaSizes
import app.ui.ThemeConstants

internal class CanvasDrawLambda(
    private val kind: Int,
    private val color: Color,
    private val secondaryColor: Color,
    private val target: Any,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        when (kind) {
            0 -> with(drawScope) {
                val width = size.width
                val height = size.height
                // The inset outline uses inner as its corner radius because the stroke's center
                // sits half a gap inside the edge. With radius 12px and gap 2px, the outline curve
                // uses 11px.
                val radius = QuotaSizes.edge.toPx()
                val gap = ThemeConstants.spaceSingle.dp.toPx()
                val inner = radius - gap / 2f
                val state = target as EntityDetails
                // Only the outer ends of a group get rounded corners
                val topRoundedRect =
                    if (state == EntityDetails.Top || state == EntityDetails.Single) CornerRadius(radius, radius) else CornerRadius.Zero
                val bottomRoundedRect =
                    if (state == EntityDetails.Bottom || state == EntityDetails.Single) CornerRadius(radius, radius) else CornerRadius.Zero
                // RoundRect takes its radii as top-left, top-right, bottom-right, bottom-left, so
                // the two top corners share one value and the two bottom corners the other.
                val background = Path()
                background.addRoundRect(
                    RoundRect(
                        0f,
                        0f,
                        width,
                        height,
                        topRoundedRect,
                        topRoundedRect,
                        bottomRoundedRect,
                        bottomRoundedRect,
                    ),
                )
                drawPath(background, color)

                // Strokes are centered on their path, so lines are placed half a stroke width
                // inside the bounds to keep the whole stroke visible; a 2px gap gives a 1px inset.
                val half = gap / 2f
                // A standalone card gets a closed outline on all four sides, and returning here
                // skips the open-path drawing below.
                if (state == EntityDetails.Single) {
                    drawRoundRect(
                        color = secondaryColor,
                        topLeft = Offset(half, half),
                        size = Size(width - gap, height - gap),
                        cornerRadius = CornerRadius(inner, inner),
                        style = Stroke(gap),
                    )
                    return
                }

                // Outline only the open sides of the grouped card
                val path = Path().apply {
                    when (state) {
                        // The Top segment runs up the left side, then around the top corners with
                        // quadratic curves whose control points sit at the inset corner, then down
                        // the right side. Its bottom edge is left open so it joins the next
                        // segment.
                        EntityDetails.Top -> {
                            moveTo(half, height)
                            lineTo(half, radius)
                            quadraticTo(half, half, radius, half)
                            lineTo(width - radius, half)
                            quadraticTo(width - half, half, width - half, radius)
                            lineTo(width - half, height)
                        }
                        // The Middle segment is two separate vertical lines, with moveTo lifting
                        // the pen so no top or bottom edge is drawn.
                        EntityDetails.Middle -> {
                            moveTo(half, 0f)
                            lineTo(half, height)
                            moveTo(width - half, 0f)
                            lineTo(width - half, height)
                        }
                        // The Bottom segment mirrors Top, leaving the top edge open instead.
                        EntityDetails.Bottom -> {
                            moveTo(half, 0f)
                            lineTo(half, height - radius)
                            quadraticTo(half, height - half, radius, height - half)
                            lineTo(width - radius, height - half)
                            quadraticTo(width - half, height - half, width - half, height - radius)
                            lineTo(width - half, 0f)
                        }
                        // Single has already returned above, so this branch draws nothing.
                        EntityDetails.Single -> Unit
                    }
                }

                drawPath(
                    path = path,
                    color = secondaryColor,
                    style = Stroke(gap),
                )
            }

            1 -> with(drawScope) {
                val edge = size.width
                val height = size.height
                // All glyph geometry is proportional to the width: with a 20px width the stroke is
                // 2.8px and the drawn lines are 3.36px.
                val stroke = edge * 0.14f
                when (target as LabelState) {
                    // Draws a filled rounded square with a vertical bar above a dot, both in
                    // secondaryColor.
                    LabelState.Rules -> {
                        val corner = edge * 0.22f
                        drawRoundRect(
                            color = color,
                            cornerRadius = CornerRadius(corner, corner),
                        )
                        val centerX = edge / 2f
                        drawLine(
                            color = secondaryColor,
                            start = Offset(centerX, height * 0.22f),
                            end = Offset(centerX, height * 0.56f),
                            strokeWidth = stroke * 1.2f,
                            cap = StrokeCap.Round,
                        )
                        drawCircle(
                            color = secondaryColor,
                            radius = stroke * 0.75f,
                            center = Offset(centerX, height * 0.76f),
                        )
                    }

                    LabelState.Filters -> {
                        // Each pair is a vertical position and a length fraction, giving three
                        // lines at 22%, 50% and 78% of the height. With width 20px the inset is
                        // 1.4px and the first line ends at (20 − 1.4) × 0.55 ≈ 10.2px.
                        listOf(
                            0.22f to 0.55f,
                            0.5f to 0.8f,
                            0.78f to 1f,
                        ).forEach { (x, end) ->
                            val inset = stroke / 2f
                            val rowY = x * height
                            drawLine(
                                color = color,
                                start = Offset(inset, rowY),
                                end = Offset((edge - inset) * end, rowY),
                                strokeWidth = stroke * 1.2f,
                                cap = StrokeCap.Round,
                            )
                        }
                    }

                    // Draws a polyline from the left edge to the right edge through fixed
                    // fractions of the size, with round joins and caps.
                    LabelState.Hunts -> {
                        val path = Path().apply {
                            moveTo(0f, height * 0.66f)
                            lineTo(edge * 0.28f, height * 0.3f)
                            lineTo(edge * 0.52f, height * 0.7f)
                            lineTo(edge * 0.76f, height * 0.22f)
                            lineTo(edge, height * 0.46f)
                        }
                        drawPath(
                            path = path,
                            color = color,
                            style = Stroke(
                                width = stroke * 1.2f,
                                cap = StrokeCap.Round,
                                join = StrokeJoin.Round,
                            ),
                        )
                    }

                    LabelState.Trends -> {
                        // drawCircle centers on the draw area by default, and subtracting half the
                        // stroke keeps the ring inside the width.
                        drawCircle(
                            color = color,
                            radius = edge / 2f - stroke / 2f,
                            style = Stroke(stroke),
                        )
                        drawCircle(
                            color = color,
                            radius = edge * 0.18f,
                        )
                    }
                }
            }

            else -> with(drawScope) {
                val dotRadius = QuotaSizes.dot.toPx()
                val cornerRadius = CornerRadius(dotRadius, dotRadius)
                val strokeWidth = ThemeConstants.spaceSingle.dp.toPx()
                val connected = (target as ProviderReadiness).configured
                if (connected) {
                    // drawRoundRect with no topLeft or size fills the whole draw area, so a
                    // configured provider shows a solid rounded block.
                    drawRoundRect(
                        color = color,
                        cornerRadius = cornerRadius,
                    )
                } else {
                    // Dashed outline while not configured
                    val half = strokeWidth / 2f
                    // The dash pattern alternates 3dp drawn and 2dp skipped, converted to pixels
                    // for the current density.
                    drawRoundRect(
                        color = secondaryColor,
                        topLeft = Offset(half, half),
                        size = Size(size.width - strokeWidth, size.height - strokeWidth),
                        cornerRadius = cornerRadius,
                        style = Stroke(
                            width = strokeWidth,
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(3.dp.toPx(), 2.dp.toPx())
                            ),
                        ),
                    )
                }
            }
        }
    }
}
