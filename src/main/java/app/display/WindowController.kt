@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.display

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwner

/** `app.display.Density`: the lock screen's focus manager as WindowFlagsSuspend holds it. */
interface Density

/**
 * `app.display.WindowController`: the focus manager ([LocalFocusManager][androidx.compose.ui.platform.LocalFocusManager]'s
 * value, the window's focus owner) that WindowFlagsSuspend clears.
 */
class WindowController(private val focusManager: FocusManager) : Density {
    /**
     * `setFlags(direction, refreshFocusEvents, clearOwnerFocus)`: an unforced `clearFocus`, the focus leaving in
     * [direction] (8 is `FocusDirection.Exit`).
     */
    fun setFlags(direction: Int, refreshFocusEvents: Boolean, clearOwnerFocus: Boolean) {
        (focusManager as FocusOwner).clearFocus(false, refreshFocusEvents, clearOwnerFocus, FocusDirection(direction))
    }
}
