package app.main

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal class ProgressUpdater(
    private val tracker: PressEntryCache,
) {
    /** Waits for the first press and records how far down the element it landed, as a fraction. */
    suspend fun AwaitPointerEventScope.run() {
        // The Initial pass with requireUnconsumed = false sees the press even if a child consumes
        // it.
        val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // Skips a zero height to avoid dividing by zero.
        if (size.height > 0) {
            val fraction = down.position.y / size.height
            // For example, a press at y = 150 on a 200 px element gives 0.75. Presses outside the
            // element clamp to 0..1.
            tracker.progress = fraction.coerceIn(0f, 1f)
            tracker.updatedAt = tracker.clock()
        }
    }
}
