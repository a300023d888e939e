package androidx.compose.ui.graphics

/*
 * Compatibility layer: the names the first commit uses for members of this package (graphicsLayer) under a
 * renamed (R8-style) class name, each pointing at the real member of ui-graphics 1.10.5.
 */

import androidx.compose.ui.Modifier

object a_2 {
    /** `modifier.graphicsLayer(block)`. */
    @JvmStatic fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer(block)
}
