/*
 * When not enabled, shifts the layer by scale and translation times density times the state value,
 * e.g. density 2, scale 8, value 0.5 give translationX 8.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaLambda(
    val enabled: Boolean,
    val scale: Float,
    val alphaState: State<Float>,
    val translation: Float,
) : Function1<GraphicsLayerScope, Unit> {
    override operator fun invoke(layer: GraphicsLayerScope) {
        if (!enabled) {
            layer.translationX = (layer.density * scale) * alphaState.value
            layer.translationY = (layer.density * translation) * alphaState.value
        }
    }
}
