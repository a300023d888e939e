@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u3

/*
 * Compatibility layer (shell's entries): focus statics R8 merged into `u3.L_2`, pointing at Compose ui 1.10.5.
 */

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection

/** `L_2.q0(direction)`: `direction.toAndroidFocusDirection()`, null for a direction a view can't search. */
fun L_2.q0(direction: FocusDirection): Int? = direction.toAndroidFocusDirection()

/** `L_2.j0(view, direction, rect)`: `view.requestInteropFocus(direction, rect)`. */
fun L_2.j0(view: View, direction: Int, rect: Rect?): Boolean = view.requestInteropFocus(direction, rect)
