package i0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.foundation.shape classes under
 * renamed (R8-style) names in package i0, each pointing at the real class or member of foundation 1.10.5.
 */

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** `i0.f_2`: the rounded-corner shape type. */
typealias f_2 = RoundedCornerShape

/** `i0.g_2.a(radius)`: `RoundedCornerShape(radius)`. */
object g_2 {
    @JvmStatic fun a(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)
}
