/*
 * Supplies draw callbacks for a canvas. Each constructor fixes index, colour and source, and
 * invoke casts its argument to DrawScope and then branches on index. Index 0 reads a numeric level
 * from a Compose State on every call and draws a vertically centred bar at the left edge. Index 1
 * draws 3 dp markers whose arrangement depends on the ordinal of a HapticType.
 */
package app.main

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.device.drawMarker
import app.ui.HapticType
import app.ui.ThemeConstants

/**
 * Draw callbacks selected by [index] ->
 * - 0: a bar on the left edge whose height follows the level held in [source].
 * - 1: markers placed according to the [HapticType] held in [source].
 */
class CanvasDrawer : Function1<Any?, Any?> {
    /**
     * Set by the constructor: 0 when built from a level State, 1 when built from a HapticType.
     */
    val index: Int
    /**
     * Raw colour bits, turned into a Color through toULong each time something is drawn.
     */
    val color: Long
    /**
     * Holds either a State whose value is a Number (index 0) or a HapticType (index 1), and invoke
     * casts it to match index.
     */
    val source: Any

    constructor(color: Long, level: State<*>) {
        index = 0
        this.color = color
        source = level
    }

    constructor(type: HapticType, color: Long) {
        index = 1
        source = type
        this.color = color
    }

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val drawScope = p1 as DrawScope
                val volume = ((source as State<*>).value as Number).toFloat()
                // The bar is centred vertically and reaches at most 60% of the height.
                if (!(volume > 0f)) return Unit

                val height = drawScope.size.height * 0.6f
                val barHeight = volume * height
                // Example: with a height of 100 px and a level of 0.5, barHeight is 30 and top is
                // 35, so the bar spans 35 to 65.
                val top = (drawScope.size.height - barHeight) / 2f
                // The bar's width is ThemeConstants.spaceDouble converted to pixels at the current
                // density.
                val strokeWidth = with(drawScope) { ThemeConstants.spaceDouble.toPx() }
                drawScope.drawRect(
                    color = Color(color.toULong()),
                    topLeft = Offset(0f, top),
                    size = Size(strokeWidth, barHeight),
                )
            }
            else -> {
                val drawScope = p1 as DrawScope
                val markerSize = with(drawScope) { 3.dp.toPx() }
                val y = drawScope.size.height
                // In every drawMarker call the fourth argument comes from the width (an inset of
                // one marker size, or the middle) and the fifth from the height. Ordinals 2 and 3
                // draw a mirrored pair, 7 and 8 have their own placements, and every other ordinal
                // draws one marker at half the width and half the height.
                when ((source as HapticType).ordinal) {
                    2 -> {
                        drawMarker(drawScope, color, markerSize, markerSize, y * 0.5f)
                        drawMarker(drawScope, color, markerSize, drawScope.size.width - markerSize, y)
                    }
                    7 -> {
                        drawMarker(drawScope, color, markerSize, drawScope.size.width / 2f, y)
                    }
                    3 -> {
                        drawMarker(drawScope, color, markerSize, markerSize, y)
                        drawMarker(drawScope, color, markerSize, drawScope.size.width - markerSize, y * 0.5f)
                    }
                    8 -> {
                        // Both markers share one row at 55% of the height; with a height of 40 px,
                        // that is 22 px.
                        val rowY = y * 0.55f
                        drawMarker(drawScope, color, markerSize, markerSize, rowY)
                        drawMarker(drawScope, color, markerSize, drawScope.size.width - markerSize, rowY)
                    }
                    else -> {
                        drawMarker(drawScope, color, markerSize, drawScope.size.width / 2f, y * 0.5f)
                    }
                }
            }
        }
        return Unit
    }
}
