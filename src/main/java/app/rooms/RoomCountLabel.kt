/*
 * Builds a semantics callback that sets an accessibility description for how many rooms of the
 * plan are used.
 */
package app.rooms

import app.mapping.PluralFormat
import app.ui.semantics.SemanticsReceiver
import app.ui.semantics.setContentDescription

internal class RoomCountLabel(
    private val count: Int,
    private val total: Int,
    private val isCompact: Boolean,
) : Function1<Any?, Any?> {
    /**
     * Compact mode delegates to planUsageText; otherwise count 2 and total 5 give "2 of ", then
     * PluralFormat's wording for 5 "room", then " used.".
     */
    override fun invoke(p1: Any?): Any? {
        setContentDescription(
            p1 as SemanticsReceiver,
            if (isCompact) {
                planUsageText(count, total, true)
            } else {
                count.toString() + " of " +
                    PluralFormat.formatCountDefault(
                        total,
                        "room",
                    ) + " used."
            },
        )
        return Unit
    }
}
