@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m5

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package m5,
 * each pointing at the real class or member.
 */

import androidx.compose.ui.geometry.toStringAsFixed

object u4_2 {
    /** `value.toStringAsFixed(1)`. */
    @JvmStatic fun a(value: Float): String = value.toStringAsFixed(1)
}
