package app.board

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.CommitEventSink
import v0.d0_2
import v0.e0_2

// Consumes each drag change and scrubs to the pointer's x across the
// width of the pointer input area.
class PointerDragHandler(
    private val currentPosition: PointerInputScope,
    private val touchSlop: Float,
    private val dragState: d0_2,
    private val timeRewindState: e0_2,
    private val onDrag: CommitEventSink,
    private val selection: MutableState<Any?>,
    private val touchedAt : MutableState<Any?>,
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(
        change: PointerInputChange,
        dragAmount: Float
    ) {
        // The change is consumed so no other pointer handler acts on the same drag.
        change.consume()
        // dragAmount is ignored. Scrubbing follows the pointer's absolute x against the area
        // width, not summed deltas.
        scrubTo(
            dragState = dragState,
            timeRewindState = timeRewindState,
            onDrag = onDrag,
            selection = selection,
            touchedAt = touchedAt,
            x = change.position.x,
            width = currentPosition.size.width.toFloat(),
            touchSlop = touchSlop,
        )
    }
}
