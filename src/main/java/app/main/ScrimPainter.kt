package app.main

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Paints behind or over a route's screen from the scrim value: kind 0 fills the background behind
 * the screen; any other kind draws the screen, then the shade over it at the scrim's strength.
 */
class ScrimPainter(
    val scrim: State<Float>,
    val color: Color,
    val kind: Int,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (kind) {
            0 -> scope.drawRect(color)
            else -> {
                val content = scope as ContentDrawScope
                content.drawContent()
                val alpha = scrim.value
                if (alpha > 0f) {
                    content.drawRect(color, alpha = alpha)
                }
            }
        }
    }
}
