package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/** Scales a placed layer by [alpha] in both directions from its top-left corner. */
class PlaceWithLayer(val alpha: Float) : (GraphicsLayerScope) -> Unit {
  override fun invoke(scope: GraphicsLayerScope) {
    scope.scaleX = alpha
    scope.scaleY = alpha
    // The default origin is the centre; a top-left origin keeps the shrunk layer at its placed
    // corner.
    scope.transformOrigin = TransformOrigin(0f, 0f)
  }
}
