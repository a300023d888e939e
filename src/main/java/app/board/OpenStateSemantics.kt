/*
 * Builds accessibility semantics for a labeled control that is open or closed, adding an active
 * count to its description.
 */
package app.board

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

internal class OpenStateSemantics(
    private val count: Int,
    private val label: String,
    private val open: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // With label "Filters" and count 3 this reads "Filters, 3 on"; a zero or negative count
        // gives the label alone.
        val msg = if (count > 0) {
            "$label, $count on"
        } else {
            label
        }

        receiver.contentDescription = msg
        receiver.stateDescription = if (open) "Open" else "Closed"
    }
}
