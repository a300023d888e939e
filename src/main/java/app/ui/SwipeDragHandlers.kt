package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange

/*
 * The handlers of a horizontal swipe's drag, as the swipe's pointer input builds them: the drag
 * itself ([DragUpHandler]), its release ([DragDownHandler]) and its cancellation ([DragMoveHandler]).
 */

/** The drag of a swipe: [DragChangeHandler] under the name the swipe's pointer input uses. */
class DragUpHandler(
    maxOffset: Float,
    swipeThreshold: Float,
    eventSink: CommitEventSink,
    onSwipeStart: (() -> Unit)?,
    onSwipeEnd: (() -> Unit)?,
    thresholdFlag: MutableState<Boolean>,
    offsetState: MutableFloatState,
) : (PointerInputChange, Float) -> Unit by DragChangeHandler(
    maxOffset, swipeThreshold, eventSink, onSwipeStart, onSwipeEnd, thresholdFlag, offsetState,
)

/**
 * The release of a swipe: an offset at least [swipeThreshold] to the start side (negative, as
 * [DragChangeHandler] allows it only with [onSwipeStart]) runs [onSwipeStart], one as far to the
 * end side runs [onSwipeEnd]; then the offset and the threshold flag are reset.
 */
class DragDownHandler(
    private val swipeThreshold: Float,
    private val onSwipeStart: (() -> Unit)?,
    private val onSwipeEnd: (() -> Unit)?,
    private val offsetState: MutableFloatState,
    private val thresholdFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val offset = offsetState.floatValue
        when {
            offset <= -swipeThreshold -> onSwipeStart?.invoke()
            offset >= swipeThreshold -> onSwipeEnd?.invoke()
        }
        offsetState.floatValue = 0f
        thresholdFlag.value = false
    }
}

/** The cancellation of a swipe: the offset and the threshold flag are reset, nothing runs. [kind] is 0, the only one. */
class DragMoveHandler(
    @Suppress("unused") private val kind: Int,
    private val offsetState: MutableFloatState,
    private val thresholdFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        offsetState.floatValue = 0f
        thresholdFlag.value = false
    }
}
