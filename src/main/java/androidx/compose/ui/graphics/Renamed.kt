package androidx.compose.ui.graphics

/*
 * Compatibility layer: the names the first commit uses for members of this package (graphicsLayer) under a
 * renamed (R8-style) class name, each pointing at the real member of ui-graphics 1.10.5.
 */

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object a_2 {
    /** `modifier.graphicsLayer(block)`. */
    @JvmStatic fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer(block)

    /**
     * `graphicsLayer(shape = shape, clip = clip)`: defaults bit 11 leaves the shape rectangular and bit 12 the
     * clip off (the two floats are R8's and unused).
     */
    @JvmStatic fun b(modifier: Modifier, unused1: Float, unused2: Float, shape: Shape?, clip: Boolean, defaults: Int): Modifier =
        modifier.graphicsLayer(
            shape = if (defaults and 0x800 != 0) RectangleShape else shape!!,
            clip = if (defaults and 0x1000 != 0) false else clip,
        )
}
