package app.graphics

import androidx.compose.ui.graphics.PathEffect

/** The path effects the canvas drawers use. */
object PathEffects {
    /** Dashes and gaps of the given [intervals], in pixels. */
    fun dashed(intervals: FloatArray): PathEffect = PathEffect.dashPathEffect(intervals)
}
