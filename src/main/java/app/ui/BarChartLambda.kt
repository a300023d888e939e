package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp

class BarChartLambda(
    val amplitudes: List<*>,
    val colorQuiet: Long,
    val colorPositive: Long,
    val colorNegative: Long
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        val normalized: List<*> = H5.q_2.Z0(amplitudes)
        // One bar per pixel of width, clamped to 1..4096 bars.
        val barCount = Float.fromBits((drawScope.size.packedValue shr 32).toInt()).toInt().coerceIn(1, 4096)
        var index = 0
        while (index < barCount) {
            val xPosition = index.toFloat()
            // Maps a bar onto the sample list. With 200 bars and 11 samples, bar 100 reads sample
            // 5 (0.5 × 10).
            val idx = ((xPosition / barCount.toFloat()) * (normalized.size - 1)).toInt()
            val delta = (normalized[idx] as Number).toDouble()
            // Magnitude is |delta| / 12 clamped to 0..1, so a delta of 6 gives 0.5.
            val magnitude = (Math.abs(delta) / 12.0).coerceIn(0.0, 1.0).toFloat()
            // Deltas under 0.4 in magnitude use the quiet colour whatever their sign.
            val base = if (Math.abs(delta) < 0.4) {
                Color(colorQuiet.toULong()).copy(alpha = 0.4f)
            } else if (delta > 0.0) {
                lerp(Color(colorQuiet.toULong()).copy(alpha = 0.5f), Color(colorPositive.toULong()), magnitude)
            } else {
                lerp(Color(colorQuiet.toULong()).copy(alpha = 0.5f), Color(colorNegative.toULong()), magnitude)
            }
            val topLeft = java.lang.Float.floatToRawIntBits(xPosition).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xFFFFFFFFL)
            val height = Float.fromBits((drawScope.size.packedValue and 0xFFFFFFFFL).toInt())
            // Bars sit 1 px apart but are 1.05 px wide, so neighbours overlap slightly and leave
            // no gaps.
            val size = (java.lang.Float.floatToRawIntBits(1.05f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
            drawScope.drawRect(
                base,
                Offset(topLeft),
                Size(size)
            )
            index++
        }
        return Unit
    }
}
