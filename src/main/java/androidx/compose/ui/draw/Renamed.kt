package androidx.compose.ui.draw

/*
 * Compatibility layer: the names the first commit uses for members of this package (drawBehind,
 * drawWithContent) under a renamed (R8-style) class name, each pointing at the real member of ui 1.10.5.
 */

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

object a_2 {
    /** `modifier.drawBehind(block)`. */
    @JvmStatic fun a(modifier: Modifier, block: (DrawScope) -> Unit): Modifier = modifier.drawBehind(block)

    /** `modifier.drawWithContent(block)`. */
    @JvmStatic fun c(modifier: Modifier, block: (ContentDrawScope) -> Unit): Modifier = modifier.drawWithContent(block)
}
