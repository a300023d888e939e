package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Measures its content at unbounded width and, when that is wider than the bounded width it is
 * given, scales it down from its top-left corner to fit instead of clipping it.
 */
class ShrinkToFitNode : Modifier.Node(), LayoutModifierNode {
  /** The scale below which [microCallback] is called. */
  var maxDensity: Float = 0f

  /** Called on each measure that has to scale the content below [maxDensity]. */
  lateinit var microCallback: () -> Unit

  override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int = measurable.maxIntrinsicWidth(Constraints.Infinity)

  override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int = measurable.maxIntrinsicHeight(Constraints.Infinity)

  override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
    // Measuring at unbounded width gives the content's natural width, so it is never wrapped or
    // clipped to fit.
    val p = measurable.measure(constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity))
    // Content that fits, or has unbounded width, is placed unscaled and only widened to minWidth.
    if (constraints.maxWidth == Constraints.Infinity || p.width <= constraints.maxWidth) {
      return layout(p.width.coerceAtLeast(constraints.minWidth), p.height) { p.place(0, 0) }
    }
    // For example, maxWidth 300 and natural width 400 give 0.75, so a height of 200 is reported as
    // 150.
    val ratio = constraints.maxWidth.toFloat() / p.width
    // microCallback must be set before any measure that scales. With maxDensity at 0 it is never
    // called, since the ratio stays positive.
    if (ratio < maxDensity) microCallback()
    return layout(constraints.maxWidth, (p.height * ratio).roundToInt()) { p.placeRelativeWithLayer(0, 0, layerBlock = PlaceWithLayer(ratio)) }
  }
}
