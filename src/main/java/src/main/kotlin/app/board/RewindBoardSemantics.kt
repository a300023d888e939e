/*
 * Fills the accessibility semantics of the rewind control, so a screen reader can say which frame
 * is shown and move between frames. Positions run from 0 to count - 1. setProgress hands slider
 * moves to RewindProgressAction along with the same count, callback and frames.
 */
package app.board

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import app.rewind.RewindFrame
import java.time.Instant
import java.time.ZoneId

/**
 * Accessibility semantics for the rewind overlay: a description, the shown
 * frame as state, and a slider range over the frames.
 */
class RewindBoardSemantics(
    private val frames: List<RewindFrame>,
    private val index: Int,
    private val zone: ZoneId?,
    private val count: Int,
    private val onSelect: (Int) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Rewind the board"
        var frame = frames.getOrNull(index)
        // The last position is the live board.
        if (frame == null || index >= count - 1) {
            frame = null
        }
        val now = Instant.now()
        // zone must be set before this runs; the !! throws on null.
        val zoneId = zone!!
        receiver.stateDescription = when {
            frame == null -> "Showing now"
            frame.stored -> "Showing the board stored by Prism, " +
                formatMarkTime(frame.time(), now, zoneId)
            else -> "Showing the reading on this phone, " +
                formatMarkTime(frame.time(), now, zoneId)
        }
        // steps counts the values between the two ends. A count of 5 gives range 0 to 4 and 3
        // steps, and a count of 1 would give -1, which is clamped to 0.
        val steps = count - 2
        receiver.progressBarRangeInfo = ProgressBarRangeInfo(
            index.toFloat(),
            0f..(count - 1).toFloat(),
            if (steps < 0) 0 else steps,
        )
        receiver.setProgress(label = null, action = RewindProgressAction(count, onSelect, frames))
    }
}
