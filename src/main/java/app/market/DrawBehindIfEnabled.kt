package app.market

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import v0.Y_2

// drawBehind body: fills the area with the color while the state reads true.
class DrawBehindIfEnabled(
    private val bandTopColor: Color,
    private val enabled: Y_2<Boolean>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // enabled is read on each draw call, so nothing is drawn while it is false.
        if (enabled.value) scope.drawRect(bandTopColor)
    }
}
