@file:JvmName("ComposeCalls")

package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/*
 * Library members whose JVM names Java can't write (they take or return colors and dps, so their names are
 * mangled), under plain names for the Java sources; colors go as their packed value, dps as their float.
 */

/** `color.toString()`. */
fun colorToString(color: Long): String = Color(color.toULong()).toString()

/** `lerp(start, stop, fraction)` of two colors. */
fun lerpColor(start: Long, stop: Long, fraction: Float): Long =
    lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

/** `modifier.size(size)`. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

/** material3 `Icon(imageVector, contentDescription, modifier, tint)`. */
@Suppress("UNUSED_PARAMETER")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) =
    compose(composer) { Icon(imageVector, contentDescription, modifier, Color(tint.toULong())) }

/** A `ColorProducer` for Java, whose `invoke` is mangled: [a] gives the color as its packed value. */
abstract class PackedColorProducer : ColorProducer {
    abstract fun a(): Long

    override fun invoke(): Color = Color(a().toULong())
}
