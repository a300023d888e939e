package app.entity

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// The two bar shapes: a square-edged split and a fully rounded pill.
private const val BAR_KIND_SQUARE = 0

/**
 * Draws startColor across the whole track, then endColor over the leading fraction. Kind 0 draws
 * square edges and any other kind draws rounded edges.
 */
internal class BarDrawer(
  private val fraction: Float,
  private val kind: Int,
  private val startColor: Color,
  private val endColor: Color,
) : (DrawScope) -> Unit {
  override fun invoke(p1: DrawScope) {
    with(p1) {
      when (kind) {
        BAR_KIND_SQUARE -> {
          drawRect(startColor)
          // For example, fraction 0.25 on a 200px track fills 50px.
          drawRect(endColor, size = Size(size.width * fraction, size.height))
        }
        else -> {
          // A radius of half the height makes both ends semicircles.
          val radius = CornerRadius(size.height / 2, size.height / 2)
          drawRoundRect(startColor, cornerRadius = radius)
          // The filled part never gets narrower than a full circle.
          val endWidth = (size.width * fraction).coerceAtLeast(size.height)
          drawRoundRect(endColor, size = Size(endWidth, size.height), cornerRadius = radius)
        }
      }
    }
  }
}
