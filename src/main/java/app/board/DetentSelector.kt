/*
 * Packs two unrelated callbacks into one function type, chosen by kind and built only through the
 * two public constructors. Invoke casts the untyped fields back. The seek path rounds and clamps a
 * slider value into the detent list and passes that detent's time to the callback. The draw path
 * lays weighted pills left to right with a fixed gap. bound holds the step count or the total
 * weight, and haptics holds the seek callback or the colour list.
 */
package app.board

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.rewind.RewindDetent
import app.rooms.colorAt
import app.ui.Dimens
import app.util.clamp
import kotlin.math.roundToInt

// Kind 0 turns a slider value into a detent and seeks to it; kind 1
// draws the weighted segments of the detent bar.
class DetentSelector private constructor(
    private val kind: Int,
    private val entries: List<*>,
    private val bound: Int,
    private val haptics: Any?,
) : (Any?) -> Any? {

    /**
     * Seek form: steps becomes bound, the limit for the index, and onSeek is stored in haptics.
     */
    constructor(
        steps: Int,
        onSeek: (Long?) -> Unit,
        detents: List<RewindDetent>,
    ) : this(0, detents, steps, onSeek)

    /**
     * Draw form: the second value of each pill is its weight, and totalWeight divides the usable
     * width among them.
     */
    constructor(
        detentPills: List<Pair<Long?, Int>>,
        totalWeight: Int,
        gapDarkLine: List<Color>,
    ) : this(1, detentPills, totalWeight, gapDarkLine)

    /**
     * Returns true after a seek and Unit after drawing. The argument must be a Float for kind 0
     * and a DrawScope for kind 1, or the cast throws.
     */
    override fun invoke(item: Any?): Any {
        when (kind) {
            0 -> {
                val value = item as Float
                // Every step but the last seeks to its detent's time; the
                // last step seeks to null.
                val available = entries
                // With bound 5, a value of 3.6 rounds to 4, and a value of 7.2 rounds to 7 and is
                // clamped down to 4.
                val index = value.roundToInt().clamp(0, bound - 1)
                val last = available.lastIndex
                // With 4 detents, indices 0 to 2 seek to their detents and index 3 seeks to null.
                // An empty list has lastIndex -1, so it always gives null.
                val detent = if (index < last) available.getOrNull(index) as RewindDetent? else null
                @Suppress("UNCHECKED_CAST")
                val onSeek = haptics as (Long?) -> Unit
                onSeek(detent?.atMillis)
                return true
            }
            else -> {
                val scope = item as DrawScope
                val rows = entries
                val totalWeight = bound
                @Suppress("UNCHECKED_CAST")
                val darkLine = haptics as List<Color>
                val gap = scope.run { 2.dp.toPx() }
                // Gaps sit only between pills, so n pills take n - 1 gaps: at 300px with 4 pills
                // and a 6px gap, 282px are left.
                val usable = scope.size.width - (rows.size - 1) * gap
                // The outline width is also used as the inset for outlined pills: half of it on
                // each side, so the stroke stays inside the pill's slot.
                val lightStroke = scope.run { 1.5.dp.toPx() }
                val darkStroke = Stroke(width = lightStroke)
                var x = 0f
                rows.forEachIndexed() { i, pill ->
                    val weight = ((pill as Pair<*, *>).second as Number).toInt()
                    // For example, weight 3 of a total of 10 over 282px gives 84.6px.
                    val width = weight * usable / totalWeight
                    // Every other run of colours is drawn as an outline.
                    if ((i / darkLine.size) % 2 == 1) {
                        // i / darkLine.size counts whole passes through the colours: with 3
                        // colours, pills 3 to 5 are outlined, and pills 0 to 2 and 6 to 8 are
                        // filled.
                        scope.drawRoundRect(
                            color = colorAt(i, darkLine),
                            topLeft = Offset(x + lightStroke / 2f, lightStroke / 2f),
                            size = Size(width - lightStroke, scope.size.height - lightStroke),
                            cornerRadius = CornerRadius(scope.run { Dimens.dotSize.toPx() }),
                            style = darkStroke,
                        )
                    } else {
                        scope.drawRoundRect(
                            color = colorAt(i, darkLine),
                            topLeft = Offset(x, 0f),
                            size = Size(width, scope.size.height),
                            cornerRadius = CornerRadius(scope.run { Dimens.dotSize.toPx() }),
                        )
                    }
                    // The next pill starts after this pill's full slot plus the gap, whichever
                    // style was drawn.
                    x += width + gap
                }
                // Unit meets the Any return type for the draw path.
                return Unit
            }
        }
    }
}
