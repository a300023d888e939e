/*
 * Draws a row of vertical bars across the draw scope, one per unit of the float in the high 32
 * bits of drawScope.e(), each sampling the normalized amplitudes at an evenly spaced position and
 * coloured by that sample's sign and size.
 */
package app.ui

import Q0.H
import Q0.e
import u3.Z
import u3.z

class BarChartLambda(
    val amplitudes: List<*>,
    val colorQuiet: Long,
    val colorPositive: Long,
    val colorNegative: Long
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as Q0.d_2
        val normalized: List<*> = H5.q_2.Z0(amplitudes)
        val barCount = u3.L_2.B(Float.fromBits((drawScope.e() shr 32).toInt()).toInt(), 1, 4096)
        var index = 0
        while (index < barCount) {
            val xPosition = index.toFloat()
            // With 100 bars and 11 samples, bar 50 reads sample (50 / 100) * 10 = 5.
            val idx = ((xPosition / barCount.toFloat()) * (normalized.size - 1)).toInt()
            val delta = (normalized[idx] as Number).toDouble()
            val magnitude = u3.L_2.z(Math.abs(delta) / 12.0, 0.0, 1.0).toFloat()
            // Samples smaller than 0.4 in size use only the quiet colour; others pass magnitude
            // |delta| / 12 (delta 6 gives 0.5) with the positive or negative colour.
            val base = if (Math.abs(delta) < 0.4) {
                O0.r_2.b(0.4f, colorQuiet)
            } else if (delta > 0.0) {
                u3.L_2.Z(O0.r_2.b(0.5f, colorQuiet), colorPositive, magnitude)
            } else {
                u3.L_2.Z(O0.r_2.b(0.5f, colorQuiet), colorNegative, magnitude)
            }
            val topLeft = java.lang.Float.floatToRawIntBits(xPosition).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(0f).toLong() and 0xFFFFFFFFL)
            val height = Float.fromBits((drawScope.e() and 0xFFFFFFFFL).toInt())
            // Each bar starts at x = index and is 1.05 wide, so neighbours overlap by 0.05.
            val size = (java.lang.Float.floatToRawIntBits(1.05f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(height).toLong() and 0xFFFFFFFFL)
            Q0.d_2.H(
                drawScope,
                base,
                topLeft,
                size,
                null,
                120
            )
            index++
        }
        return Unit
    }
}
