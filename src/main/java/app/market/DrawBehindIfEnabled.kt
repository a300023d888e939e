package app.market

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.runtime.MutableState

// drawBehind body: fills the area with the color while the state reads true.
class DrawBehindIfEnabled(
    private val bandTopColor: Color,
    private val enabled: MutableState<Boolean>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // enabled is read on each draw call, so nothing is drawn while it is false.
        if (enabled.value) scope.drawRect(bandTopColor)
    }
}
