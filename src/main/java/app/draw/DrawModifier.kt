package app.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Drawing modifiers for callers in compiled form. */
object DrawModifier {
    /** [modifier] with [block] drawing behind its content; the block receives the DrawScope. */
    fun draw(modifier: Modifier, block: (Any?) -> Unit): Modifier =
        modifier.drawBehind { block(this as DrawScope) }
}
