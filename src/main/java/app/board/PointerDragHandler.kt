/*
 * Called for each horizontal drag change, and dragAmount goes unused because the position comes
 * from the change. Every other input is fixed at construction. The selection and touchedAt holders
 * are passed to scrubTo as State objects rather than values.
 */
package app.board

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.rewind.RewindDetent
import app.ui.Haptics

// Consumes each drag change and scrubs to the pointer's x across the
// width of the pointer input area.
internal class PointerDragHandler(
    private val currentPosition: PointerInputScope,
    private val touchSlop: Float,
    private val dragState: MutableIntState,
    private val timeRewindState: MutableLongState,
    private val onDrag: Haptics,
    private val selection: State<List<RewindDetent>>,
    private val touchedAt : State<(Long?) -> Unit>,
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(
        change: PointerInputChange,
        dragAmount: Float
    ) {
        // Consuming first marks the change as handled, so other pointer handlers in the chain can
        // see it was taken.
        change.consume()
        // The width is read from the input scope on every event, so a resized area is followed,
        // and touchSlop serves as the left padding.
        scrubTo(
            dragIndex = dragState,
            lastTick = timeRewindState,
            haptics = onDrag,
            marks = selection,
            onSelect = touchedAt,
            x = change.position.x,
            totalWidth = currentPosition.size.width.toFloat(),
            leftPad = touchSlop,
        )
    }
}
