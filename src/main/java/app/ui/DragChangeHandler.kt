package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

/** Handles a drag change: updates the offset and reports when the swipe threshold is crossed. */
class DragChangeHandler(
    val maxOffset: Float,
    val swipeThreshold: Float,
    val eventSink: CommitEventSink,
    val onSwipeStart: (() -> Unit)?,
    val onSwipeEnd: (() -> Unit)?,
    val thresholdFlag: MutableState<Boolean>,
    val offsetState: MutableFloatState,
) : (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, delta: Float) {
        // Consuming the change keeps other pointer handlers from acting on the same movement.
        change.consume()

        // A side can only be dragged toward when it has an action.
        val nextOffset = (offsetState.floatValue + delta).coerceIn(
            if (onSwipeStart != null) -maxOffset else 0.0f,
            if (onSwipeEnd == null) 0.0f else maxOffset,
        )

        // Both sides count: an offset of -70 with a threshold of 60 crosses.
        val needsCross = Math.abs(nextOffset) >= swipeThreshold
        // The haptic fires only on the step that crosses the threshold. Dropping back below clears
        // the flag, so the next crossing fires again.
        if (needsCross && !thresholdFlag.value) {
            eventSink.perform(HapticType.ThresholdUp)
        }

        thresholdFlag.value = needsCross
        offsetState.floatValue = nextOffset
    }
}
