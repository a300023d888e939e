@file:JvmName("ComposeCalls")

package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/*
 * Library members whose JVM names Java can't write (they take or return colors and dps, so their names are
 * mangled), under plain names for the Java sources; colors go as their packed value, dps as their float.
 */

/** `lerp(start, stop, fraction)` of two colors. */
fun lerpColor(start: Long, stop: Long, fraction: Float): Long =
    lerp(Color(start.toULong()), Color(stop.toULong()), fraction).value.toLong()

/** `modifier.size(size)`. */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

/** material3 `Icon(imageVector, contentDescription, modifier, tint)`. */
@Suppress("UNUSED_PARAMETER")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) =
    compose(composer) { Icon(imageVector, contentDescription, modifier, Color(tint.toULong())) }
