/*
 * Computes the board to show from four Compose states: the current reading, a pending rewind, the
 * current time and the active rewind state. It reads each value on every call and resolves them
 * with BoardScreens.resolveBoard. A non-null result is then normalised with the stored jump flag,
 * and a null resolution is returned as null without normalising.
 */
package app.board;

import java.time.Instant;

import app.main.ReadingKt;
import app.quote.AlertResult;
import app.rewind.BoardReading;
import app.rewind.RewindReading;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class ResultSupplier implements Function0 {
    public final State $now$delegate;
    public final boolean $jumpQueued;
    public final MutableState $state$delegate;
    public final MutableState $pendingRewind$delegate;
    public final MutableState $rewind$delegate;

    public ResultSupplier(State composeState, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$now$delegate = composeState;
        this.$jumpQueued = z;
        this.$state$delegate = mutableState;
        this.$pendingRewind$delegate = mutableState2;
        this.$rewind$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        BoardReading boardReading = (BoardReading) this.$state$delegate.getValue();
        RewindReading rewindReading = (RewindReading) this.$pendingRewind$delegate.getValue();
        Instant instant = (Instant) this.$now$delegate.getValue();
        TimestampedState timestampedState = (TimestampedState) this.$rewind$delegate.getValue();
        // A rewind state's timestamp is read as epoch milliseconds; for example, 1500 becomes an
        // Instant 1.5 seconds after the epoch. When there is no rewind, null is passed.
        AlertResult resolveBoard = BoardScreens.resolveBoard(boardReading, rewindReading, instant, timestampedState != null ? Instant.ofEpochMilli(timestampedState.timestamp()) : null);
        if (resolveBoard != null) {
            return ReadingKt.normalizeState(resolveBoard, this.$jumpQueued);
        }
        return null;
    }
}
