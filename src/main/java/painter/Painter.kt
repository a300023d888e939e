/*
 * Base for painters. draw forwards alpha and color filter to the subclass only when they differ
 * from the last values, then confines drawing to the requested size and calls onDraw. The cached
 * starting values are alpha 1 and no filter, so a first draw with those values calls no setter.
 * Subclasses must therefore start with the same values.
 */
package painter

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
    private var colorFilter: ColorFilter? = null
    private var alpha = 1.0f
    private var layoutDirection = LayoutDirection.Ltr

    fun draw(drawScope: DrawScope, size: Long, alpha: Float, colorFilter: ColorFilter?) {
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val direction = drawScope.layoutDirection
        if (layoutDirection != direction) {
            layoutDirection = direction
        }
        val containerWidth = (Float.fromBits((drawScope.size.width).toBits()))
        val containerHeight = (Float.fromBits((drawScope.size.height).toBits()))
        // size packs float bits, with the width in the high half and the height in the low half.
        val w = (Float.fromBits((size shr 32).toInt()))
        val h = (Float.fromBits((size and 4294967295L).toInt()))

        // shrink the drawing area to the requested size while drawing
        val dx = containerWidth - w
        val dy = containerHeight - h

        // With a 200 by 100 area and a 150 by 80 request, the right and bottom insets are 50 and
        // 20. The finally block restores them even if onDraw throws.
        with(drawScope.drawContext.transform) {
            inset(0.0f, 0.0f, dx, dy)
            try {
                // A zero alpha or a non-positive width or height skips onDraw.
                if (alpha > 0.0f && w > 0.0f && h > 0.0f) onDraw(drawScope)
            } finally {
                inset(-0.0f, -0.0f, -dx, -dy)
            }
        }
    }

    abstract fun setAlpha(x: Float)

    abstract fun setColorFilter(x: ColorFilter?)

    abstract fun getIntrinsicSize(): Long

    abstract fun onDraw(drawScope: DrawScope)
}
