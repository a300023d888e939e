/*
 * Paints a cross-fade behind content as two rectangles that fill the draw area. The start color's
 * alpha is (1 − progress) × fade and the end color's alpha is progress. Both values of kind run
 * the same steps.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Fills the area with [startColor] fading out and [endColor] fading in as [state] moves towards 1. */
class DrawBehindLambda3(
  private val captured: androidx.compose.animation.core.Animatable<Float, *>,
  private val startColor: Long,
  private val endColor: Long,
  private val state: androidx.compose.runtime.State<*>,
  private val kind: Int
) : Function1<DrawScope, Unit> {
  override fun invoke(scope: DrawScope) {
    when (kind) {
      0 -> {
        val fade = captured.value
        val progress = state
        // The start layer is skipped when its alpha would be zero. For example, progress 0.25 and
        // fade 0.8 give a start alpha of 0.75 × 0.8 = 0.6 and an end alpha of 0.25.
        if (fade > 0.0f && (progress.value as Number).toFloat() < 1.0f) {
          scope.drawRect(Color(startColor.toULong()).copy(alpha = (1.0f - (progress.value as Number).toFloat()) * fade))
        }
        // The end layer is drawn after the start layer, so it sits on top. It appears only once
        // progress is above zero.
        if ((progress.value as Number).toFloat() > 0.0f) {
          scope.drawRect(Color(endColor.toULong()).copy(alpha = (progress.value as Number).toFloat()))
        }
      }
      else -> {
        val fade = captured.value
        val progress = state
        if (fade > 0.0f && (progress.value as Number).toFloat() < 1.0f) {
          scope.drawRect(Color(startColor.toULong()).copy(alpha = (1.0f - (progress.value as Number).toFloat()) * fade))
        }
        if ((progress.value as Number).toFloat() > 0.0f) {
          scope.drawRect(Color(endColor.toULong()).copy(alpha = (progress.value as Number).toFloat()))
        }
      }
    }
  }
}
