package M0

/*
 * Compatibility layer (shell's entries): the focus direction under its renamed (R8-style) names in package M0.
 */

import androidx.compose.ui.focus.FocusDirection

/** `M0.d_2`: the focus direction. */
typealias d_2 = FocusDirection

/** `direction.d()`: the direction unboxed (in source form, the direction itself). */
fun FocusDirection.d(): FocusDirection = this

/** `d_2.b(direction, code)`: whether [direction] is the one of [code] (1 Next … 6 Down, 7 Enter, 8 Exit). */
fun FocusDirection.Companion.b(direction: FocusDirection, code: Int): Boolean = direction == when (code) {
    1 -> Next
    2 -> Previous
    3 -> Left
    4 -> Right
    5 -> Up
    6 -> Down
    7 -> Enter
    else -> Exit
}
