/*
 * Builds a draw lambda that paints a slanted highlight band, reading the progress state at draw
 * time so each frame places the band anew.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Sweeps a slanted band across [width] while progress is strictly between 0 and 1. */
fun ShimmerDrawer(
    progress: State<Float>?,
    width: Float,
    band: Color,
    mixed: Color,
    offset: MutableFloatState,
): DrawScope.() -> Unit = {
    if (progress != null) {
        val p = progress.value
        // Progress at or beyond either end, including exactly 0 and 1, draws nothing.
        if (!(p <= 0f) && !(p >= 1f)) {
            val bandWidth = width * 0.24f
            // The band travels 2·bandWidth + width, from fully off the left edge to fully off the
            // right. With width 100 the band is 24 wide, and at p = 0.5 startX = 148·0.5 − 24 =
            // 50, minus offset.
            val startX = (2 * bandWidth + width) * p + -bandWidth - offset.floatValue
            // The gradient's end sits 18% of bandWidth below its start, which tilts the band.
            val slant = bandWidth * 0.18f
            val fade = Brush.linearGradient(
                0f to Color.Transparent,
                0.33f to band,
                0.67f to mixed,
                1f to Color.Transparent,
                start = Offset(startX, 0f),
                end = Offset(startX + bandWidth, slant),
            )
            // The rect fills the whole area. Outside the band the transparent end stops extend, so
            // only the band shows.
            drawRect(brush = fade)
        }
    }
}
