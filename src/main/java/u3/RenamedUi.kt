package u3

/*
 * Compatibility layer, continued: more statics that R8 merged into `u3.L_2`, as extensions of that object
 * (Kotlin callers add `import u3.*`).
 */

import O0.colorOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp

/** `value.coerceIn(min, max)` of a double. */
fun L_2.z(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

/** `value.coerceIn(min, max)` of a float. */
fun L_2.A(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

/** `lerp(start, stop, fraction)` of two colours (a colour or its packed value). */
fun L_2.Z(start: Any?, stop: Any?, fraction: Float) = lerp(colorOf(start), colorOf(stop), fraction)

/**
 * `u3.L_2.K(scope, points, color, strokeWidthDp, progress)`: draws [points] (numbers, spread evenly over the
 * width and scaled between their least and greatest value, the greatest at the top) as a line in [color],
 * [strokeWidthDp] wide, up to [progress] (0..1) of its length.
 */
fun L_2.K(scope: DrawScope, points: List<*>, color: Long, strokeWidthDp: Float, progress: Float) = with(scope) {
    val values = points.map { (it as Number).toFloat() }
    if (values.size < 2) return@with
    val min = values.min()
    val span = (values.max() - min).takeIf { it > 0f } ?: 1f
    val shown = (values.size - 1) * progress.coerceIn(0f, 1f)
    fun at(index: Float): Offset {
        val i = index.toInt().coerceAtMost(values.size - 2)
        val value = values[i] + (values[i + 1] - values[i]) * (index - i)
        return Offset(size.width * index / (values.size - 1), size.height * (1f - (value - min) / span))
    }
    val path = Path()
    path.moveTo(at(0f).x, at(0f).y)
    var index = 1
    while (index <= shown) { at(index.toFloat()).let { path.lineTo(it.x, it.y) }; index++ }
    if (shown % 1f != 0f) at(shown).let { path.lineTo(it.x, it.y) }
    drawPath(path, colorOf(color), style = Stroke(width = strokeWidthDp.dp.toPx(), cap = StrokeCap.Round))
}

private val Float.dp get() = androidx.compose.ui.unit.Dp(this)
