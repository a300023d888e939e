/*
 * Writes a value into a shared MutableState after casting it to the type its kind code selects,
 * then returns Unit. Kind 15 instead returns the value formatted with the state's string and
 * writes nothing.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.core.Halt
import java.util.Locale

class ValueSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A value of the wrong type fails its cast before the state changes, and unlisted kinds
        // expect an OptionItem. For kind 15, the value 2.5 with a state of "kg" gives "2.50000
        // kg", because %.6g keeps six significant digits.
        when (kind) {
            0, 1 -> state.value = value as IntSize
            2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 18, 19, 22 -> state.value = value as String
            3 -> state.value = value as Float?
            // Formats the number followed by the unit held in the state
            15 -> return String.format(Locale.US, "%.6g " + (state.value as String), value as Double)
            16 -> state.value = value as Boolean
            17, 20 -> state.value = value as String?
            21 -> state.value = value as Halt
            else -> state.value = value as OptionItem
        }
        return Unit
    }
}
