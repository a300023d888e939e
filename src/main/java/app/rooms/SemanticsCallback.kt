/*
 * Groups five small callbacks chosen by kind. Kind 0 returns a message, kinds 1 to 3 return an
 * edited AlertCondition copy, and other kinds set a content description.
 */
package app.rooms

import app.dashboard.AlertCondition
import app.ui.semantics.SemanticsReceiver
import app.ui.semantics.setContentDescription

internal class SemanticsCallback(
    private val label: String,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return "Marked $label."
            }
            1 -> {
                // A label that is not a number yields a null value: "1.5" gives 1.5, but "abc"
                // gives null.
                return (p1 as AlertCondition).copy(value = label.toDoubleOrNull())
            }
            2 -> {
                return (p1 as AlertCondition).copy(window = label)
            }
            3 -> {
                return (p1 as AlertCondition).copy(direction = label)
            }
            else -> {
                p1 as SemanticsReceiver
                setContentDescription(p1, label)
            }
        }
        return Unit
    }
}
