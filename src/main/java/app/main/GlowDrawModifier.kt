/*
 * Draws a glow that follows GlowState.progress, which is read on every call. Index 0 fills the
 * background, and its corners round in as progress grows. Any other index draws the content first
 * and then a stroked outline whose width and corner radius scale with progress.
 */
package app.main

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.glow.GlowState
import app.ui.Dimens
import app.ui.ThemeConstants

class GlowDrawModifier(
    val state: GlowState,
    val color: Long,
    val index: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val drawScope = p1 as DrawScope
                val amount = state.progress.value.toFloat()
                // A progress of zero or less leaves the fill a plain rectangle with square
                // corners.
                if (amount <= 0f) {
                    drawScope.drawRect(Color(color.toULong()))
                } else {
                    // The corners round in over the first third of the progress.
                    val alpha = (amount * 3f).coerceAtMost(1f)
                    // Example: progress 0.2 gives alpha 0.6, so the radius is 60% of Dimens.d.
                    // From progress 1/3 onward it stays at the full Dimens.d.
                    val expand = with(drawScope) { Dimens.d.toPx() } * alpha
                    drawScope.drawRoundRect(
                        Color(color.toULong()),
                        cornerRadius = CornerRadius(expand),
                    )
                }
            }
            else -> {
                val drawScope = p1 as ContentDrawScope
                // The content is drawn before the early return, so it still shows when no outline
                // is drawn.
                drawScope.drawContent()
                val amount = state.progress.value.toFloat()
                if (amount <= 0f) return Unit
                // The outline and its corner radius grow over the first third of the progress.
                val alpha = (amount * 3f).coerceAtMost(1f)
                val stroke = with(drawScope) { ThemeConstants.spaceDouble.toPx() } * alpha
                // A stroke is centred on its path, so insetting by half the stroke keeps it inside
                // the bounds. At full alpha, subtracting half from Dimens.d gives the stroke's
                // outer edge a radius of Dimens.d, and the radius is clamped at zero.
                val half = stroke / 2
                drawScope.drawRoundRect(
                    color = Color(color.toULong()),
                    topLeft = Offset(half, half),
                    size = Size(
                        drawScope.size.width - stroke,
                        drawScope.size.height - stroke,
                    ),
                    cornerRadius = CornerRadius((with(drawScope) { Dimens.d.toPx() } - half).coerceAtLeast(0f) * alpha),
                    style = Stroke(width = stroke),
                )
            }
        }
        return Unit
    }
}
