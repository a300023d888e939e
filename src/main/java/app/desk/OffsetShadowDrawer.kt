package app.desk

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.ui.Spacing

// A hard shadow (no blur) drawn as a solid rect behind the content, widened by the
// offset on both sides and raised by the spacing step.
class OffsetShadowDrawer(val shadowOffset: Dp, val shadowColor: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val dx = shadowOffset.toPx()
            val dy = Spacing.shadowDepth.toPx()
            // The rect starts dx left of the content and dy above it. With a 100×40 px box, dx 4
            // and dy 6, it spans 108×46.
            val topLeft = Offset(-dx, -dy)
            val shadowSize = Size(
                dx * 2 + size.width,
                size.height + dy
            )
            drawRect(
                shadowColor, topLeft, shadowSize
            )
        }
    }
}
