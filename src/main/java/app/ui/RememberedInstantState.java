/*
 * Gives a composable a MutableState that starts with a captured Instant and is kept across
 * recompositions.
 */
package app.ui;

import java.time.Instant;

public final class RememberedInstantState implements StyleProvider {
    public final Instant instant;
    public RememberedInstantState(Instant instant) {
        this.instant = instant;
    }

    @Override
    public final androidx.compose.runtime.MutableState createStyle(androidx.compose.runtime.Composer l) {
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl)l;
        c.startReplaceGroup(-1745132212);
        c.startReplaceGroup(-1422643375);
        Instant instant = this.instant;
        // The state is rebuilt when the instant differs from the last composition or nothing is
        // remembered yet. If the same instant comes again, the earlier state is reused, including
        // any value written into it since.
        boolean changed = c.changed(instant);
        Object value = c.rememberedValue();
        if (changed || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            value = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(instant, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            c.updateRememberedValue(value);
        }
        androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState)value;
        // Closes the two groups opened above, the inner one first.
        c.endReplaceGroup();
        c.endReplaceGroup();
        return state;
    }
}
