package app.desk

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui.Dimens

// Draws a bar for a value on a 0–25 scale, with a fixed mark at 40% of the width.
class ProgressBarsDrawer(
    val progress: Double,
    val trackColor: Color,
    val fillColor: Color,
    val markerColor: Color,
    val bracketColor: Color,
    val accentColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val corner = Dimens.corner.toPx()
            val cornerRadius = CornerRadius(corner, corner)
            val markX = size.width * 0.4f
            // Progress is divided by 25 and clamped to 0–1, so 10 fills 40% and 30 fills the full
            // width.
            val fillWidth = size.width * (progress / 25.0).coerceIn(0.0, 1.0).toFloat()
            drawRoundRect(trackColor, cornerRadius = cornerRadius)
            // This fill covers the left 40% up to the mark whatever the progress.
            drawRoundRect(fillColor, size = Size(markX, size.height), cornerRadius = cornerRadius)

            // Value bar, inset by a quarter of the height top and bottom, never narrower than the inset
            val floor = size.height * 0.25f
            // Even at zero progress the inner bar shows as a stub a quarter of the height wide.
            val cap = if (fillWidth < floor) floor else fillWidth
            val fillHeight = size.height - floor * 2
            drawRoundRect(
                markerColor, Offset(0f, floor), Size(cap, fillHeight), cornerRadius
            )

            // Thin mark at 40% of the width
            val markWidth = 2.dp
            // Shifted left by half of its 2 dp width so the mark is centred on markX.
            drawRect(
                bracketColor, Offset(markX - 1.dp.toPx(), 0f), Size(
                    markWidth.toPx(),
                    size.height
                )
            )

            // Faint outline around the whole bar
            drawRoundRect(
                accentColor.copy(alpha = 0.3f),
                cornerRadius = cornerRadius,
                style = Stroke(width = 1.dp.toPx())
            )
        }
    }
}
