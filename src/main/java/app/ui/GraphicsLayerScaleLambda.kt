/*
 * Sets the layer's translationY to its own height times a factor taken from fractionProvider's
 * current value, which must be a Number or the cast throws.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScaleLambda(
    val scaleFactor: Float,
    val fractionProvider: Animatable<*, *>,
    val scaleMode: Int
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // Mode 0 slides up as the fraction grows, and any other mode slides down as it shrinks.
        // With height 200, scaleFactor 0.5 and fraction 0.2, mode 0 gives -20 and the others give
        // 80.
        when (scaleMode) {
            0 -> {
                val factor = -scaleFactor
                val scaledOffset = (fractionProvider.value as Number).toFloat() * factor
                // Low 32 bits of the packed size hold the height
                graphicsLayerScope.translationY = Float.fromBits((graphicsLayerScope.size.packedValue and 0xffffffffL).toInt()) * scaledOffset
            }
            else -> {
                val scaledOffset = (1.0f - (fractionProvider.value as Number).toFloat()) * scaleFactor
                graphicsLayerScope.translationY = Float.fromBits((graphicsLayerScope.size.packedValue and 0xffffffffL).toInt()) * scaledOffset
            }
        }
    }
}
