package app.ui

import W.Animatable

class GraphicsLayerScaleLambda(
    val scaleFactor: Float,
    val fractionProvider: Animatable<*, *>,
    val scaleMode: Int
) : Function1<O0.H_2, Unit> {

    override fun invoke(graphicsLayerScope: O0.H_2) {
        // Mode 0 goes from 0 to −scaleFactor × height as the fraction rises 0→1; other modes go
        // from scaleFactor × height down to 0.
        when (scaleMode) {
            0 -> {
                val factor = -scaleFactor
                val scaledOffset = (fractionProvider.d() as Number).toFloat() * factor
                // Low 32 bits of the packed size hold the height
                graphicsLayerScope.v(Float.fromBits((graphicsLayerScope.Y and 0xffffffffL).toInt()) * scaledOffset)
            }
            else -> {
                val scaledOffset = (1.0f - (fractionProvider.d() as Number).toFloat()) * scaleFactor
                graphicsLayerScope.v(Float.fromBits((graphicsLayerScope.Y and 0xffffffffL).toInt()) * scaledOffset)
            }
        }
    }
}
