/*
 * Draws a background fill and an accent line behind content, and kind chooses the layout. The fill
 * appears only while visible holds true, which is read at draw time; the line appears only when
 * enabled was set at construction. In every branch the fill is drawn first, so the line lies on
 * top of it. Kind 0 and any unknown value share one layout, as do kinds 1 and 2, while kind 3 puts
 * a vertical bar on the left edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.timing.Durations
import java.time.Duration

internal class DrawBehindLambda(
    private val color: Color,
    private val enabled: Boolean,
    private val lineColor: Color,
    private val visible: MutableState<Boolean>,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        // Throws ClassCastException unless it is called with a DrawScope.
        p1 as DrawScope
        when (kind) {
            // The fill covers the whole area, and the line runs across the top at full width, one
            // spaceSingle thick.
            0 -> {
                if (visible.value) {
                    p1.drawRect(color = color)
                }
                if (enabled) {
                    val width = p1.size.width
                    val lineWidth = with(p1) { ThemeConstants.spaceSingle.dp.toPx() }
                    p1.drawRect(
                        color = lineColor,
                        size = Size(width, lineWidth)
                    )
                }
            }
            // The fill and the top line are both inset from the left and right edges by one line
            // width, so the area must be wider than two line widths to leave a positive width.
            1 -> {
                // Converted with the scope's density, so the inset in pixels follows the screen
                // density.
                val lineWidth = with(p1) { ThemeConstants.spaceSingle.dp.toPx() }
                val duration: Duration = Durations.standard
                if (visible.value) {
                    p1.drawRect(
                        color = color,
                        topLeft = Offset(x = lineWidth, y = 0.0f),
                        size = Size(
                            p1.size.width - lineWidth * 2,
                            p1.size.height
                        )
                    )
                }
                if (enabled) {
                    p1.drawRect(
                        color = lineColor,
                        topLeft = Offset(x = lineWidth, y = 0.0f),
                        size = Size(
                            p1.size.width - lineWidth * 2,
                            lineWidth
                        )
                    )
                }
            }
            // Same geometry as kind 1.
            2 -> {
                val lineWidth = with(p1) { ThemeConstants.spaceSingle.dp.toPx() }
                if (visible.value) {
                    p1.drawRect(
                        color = color,
                        topLeft = Offset(lineWidth, 0.0f),
                        size = Size(
                            p1.size.width - lineWidth * 2,
                            p1.size.height
                        )
                    )
                }
                if (enabled) {
                    p1.drawRect(
                        color = lineColor,
                        topLeft = Offset(lineWidth, 0.0f),
                        size = Size(
                            p1.size.width - lineWidth * 2,
                            lineWidth
                        )
                    )
                }
            }
            // A full fill with a left-edge bar that spans the full height.
            3 -> {
                if (visible.value) {
                    p1.drawRect(color = color)
                }
                if (enabled) {
                    // The bar is one and a half times spaceDouble: if that converts to 4 px, the
                    // bar is 6 px wide.
                    val lineWidth = with(p1) { ThemeConstants.spaceDouble.dp.toPx() } * 1.5f
                    p1.drawRect(
                        color = lineColor,
                        size = Size(
                            lineWidth,
                            p1.size.height
                        )
                    )
                }
            }
            else -> {
                // Unknown kinds fall back to the kind 0 drawing.
                if (visible.value) {
                    p1.drawRect(color = color)
                }
                if (enabled) {
                    val width = p1.size.width
                    val lineWidth = with(p1) { ThemeConstants.spaceSingle.dp.toPx() }
                    p1.drawRect(
                        color = lineColor,
                        size = Size(width, lineWidth)
                    )
                }
            }
        }
    }
}
