package app.layout

import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density

// Scope handed to a draw-cache block; createResult records the drawing that DrawNode replays.
class DrawDelegate :
    Density {

    var drawResult: DrawResult? = null

    /**
     * DrawNode installs itself here on construction, so density comes from that node.
     */
    var cursorChangeObserver: CursorChangeObserver = BoardScope

    fun createResult(block: ContentDrawScope.() -> Unit): DrawResult {
        val result = DrawResult(block)
        // Replaces any earlier result, so the last call wins.
        drawResult = result
        return result
    }

    override val density: Float get() = cursorChangeObserver
        .getDensity()
        .density

    override val fontScale: Float get() = cursorChangeObserver
        .getDensity()
        .fontScale
}
