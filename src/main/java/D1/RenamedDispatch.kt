package D1

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 4): the int offset's constructor from its
 * packed value under its renamed (R8-style) name in package D1, pointing at ui-unit 1.10.5.
 */

import androidx.compose.ui.unit.IntOffset

/** `D1.j_2(packed)`: the int offset of a packed value (`IntOffset(packed)`). */
object j_2 {
    operator fun invoke(packed: Long): IntOffset = IntOffset(packed)
}
