/*
 * Places content horizontally so that its measured width, read from sizeState, is centred on
 * xOffset. The start is then clamped between 0 and the room left in containerWidth, and y is
 * always 0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

class ClampedOffsetLambda(
    val xOffset: Float,
    val containerWidth: Int,
    val sizeState: MutableState<IntSize>
) : Function1<Density, IntOffset> {

    override fun invoke(density: Density): IntOffset {
        // High 32 bits of the packed size hold the width
        val width = (sizeState.value.packedValue shr 32).toInt() / 2.0f
        val center = xOffset - width
        val measuredWidth = (sizeState.value.packedValue shr 32).toInt()
        val maxStart = (containerWidth - measuredWidth).toFloat()
        // With xOffset 110, width 40 and container 120, the start 90 clamps to 80. Content wider
        // than the container pins at 0.
        val clamped = center.coerceIn(0.0f, if (maxStart < 0.0f) 0.0f else maxStart)
        val x = clamped.roundToInt()
        // Pack x into the high 32 bits, y = 0
        val packed = x.toLong() shl 32 or (0L and 0xffffffffL)
        return IntOffset(packed)
    }
}
