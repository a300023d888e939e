/*
 * Draws a shape's outline as a thick stroke that serves as an edge shadow, packaged as a
 * draw-behind function over a DrawScope. The canvas is saved, clipped to the drawing bounds and
 * shifted up, and the outline is built taller than the bounds on the sides where isTopEdge or
 * isBottomEdge is false, so the stroke along those sides falls outside the clip. The shift and
 * canvas state are undone in finally blocks, and only then is a filled strip drawn along the top
 * when the top is not an edge.
 */
package app.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.ThemeConstants

class ShadowDrawBehind(
    private val shadowStyle: ShadowStyle,
    private val shadowColor: Color,
    private val shape: Shape
) : (DrawScope) -> Unit {

	override fun invoke(drawScope: DrawScope) {
		val shadowSize = with(drawScope) { ThemeConstants.spaceSingle.dp.toPx() }
		// Example: with shadowSize 3px and no top edge, the outline starts 12px above the bounds,
		// so its 6px stroke spans -15 to -9 and is clipped away.
		val topExtension = if (shadowStyle.isTopEdge()) 0f else 4 * shadowSize
		val bottomExtension = if (shadowStyle.isBottomEdge()) 0f else 4 * shadowSize
		val width = drawScope.size.width
		val height = drawScope.size.height
		val drawContext = drawScope.drawContext
		val savedState = drawContext.size
		drawContext.canvas.save()
		try {
			// Clip to the bounds and draw the outline stretched past the open edges
			drawContext.transform.clipRect(0.0f, 0.0f, width, height, ClipOp.Intersect)
			val translateY = -topExtension
			drawScope.drawContext.transform.translate(0.0f, translateY)
			try {
				val shadowWidth = drawScope.size.width
				val shadowHeight =
					topExtension + drawScope.size.height + bottomExtension
				val bounds = Size(shadowWidth, shadowHeight)
				val outline = shape.createOutline(bounds, drawScope.layoutDirection, drawScope)
				// The stroke is centred on the outline and twice shadowSize wide, so shadowSize of
				// it lands inside the bounds along each kept edge.
				drawScope.drawOutline(
					outline,
					shadowColor,
					style = Stroke(width = shadowSize * 2)
				)
			} finally {
				drawScope.drawContext.transform.translate(-0.0f, -translateY)
			}
		} finally {
			drawContext.canvas.restore()
			drawContext.size = savedState
		}
		// Drawn after the restore, so it is neither clipped nor shifted: a shadowSize-high strip
		// across the full width at the top of the bounds.
		if (!shadowStyle.isTopEdge()) {
			val clearWidth = drawScope.size.width
			drawScope.drawRect(
				shadowColor,
				size = Size(clearWidth, shadowSize)
			)
		}
	}
}
