/*
 * Composable callback that re-invokes ConfirmationDialog with the state, confirm and cancel
 * actions, content slot, flags and index it captured, so the dialog can be redrawn later from just
 * a Composer.
 */
package app.desk;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryLambda implements Function2 {
    public final int classId;
    public final Confirmation $state;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function2 content;
    /**
     * Caller-supplied changed flags; on each call the lowest bit is forced on before use, so 6
     * becomes 7 and 7 stays 7.
     */
    public final int $flags;
    public final int $index;

    public RetryLambda(Confirmation state, Function0 onConfirm, Function0 onCancel, Function2 content, int flags, int index, int i) {
        this.classId = i;
        this.$state = state;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.content = content;
        this.$flags = flags;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId only selects between two branches that make the same call, so either value gives
        // the same dialog; the second invoke argument is not read.
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                ConfirmationDialogs.ConfirmationDialog(this.$state, this.onConfirm, this.onCancel, this.content, composer, changedFlags, this.$index);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
                ConfirmationDialogs.ConfirmationDialog(this.$state, this.onConfirm, this.onCancel, this.content, composer2, changedFlags, this.$index);
                return Unit.INSTANCE;
            }
        }
    }
}
