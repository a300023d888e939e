/*
 * Zero-argument callback that runs a confirm function against a shared Boolean MutableState,
 * taking the branch set by the int passed last to the constructor.
 */
package app.rules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.layout.LayoutMetrics;
import androidx.compose.runtime.MutableState;

public final class ConditionalCallback implements Function0<Unit> {
    /**
     * Branch selector: 0 picks the clearing branch, any other value picks the guarded one.
     */
    public final int $permission;
    public final Function0 $onConfirm;
    public final MutableState $progress$delegate;

    public ConditionalCallback(Function0 function0, MutableState mutableState, int i) {
        this.$permission = i;
        this.$onConfirm = function0;
        this.$progress$delegate = mutableState;
    }

    // Case 0 clears the flag before confirming; other cases confirm only while the flag is set.
    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 onConfirm = this.$onConfirm;
        MutableState progress = this.$progress$delegate;
        switch (this.$permission) {
            case 0: {
                // Cleared before confirming, so the confirm function and anything it triggers
                // already see false.
                progress.setValue(Boolean.FALSE);
                onConfirm.invoke();
                return unit;
            }
            default: {
                float spacing = LayoutMetrics.SPACING;
                // The state must hold a non-null Boolean, because it is cast and unboxed here.
                if ((Boolean) progress.getValue()) {
                    onConfirm.invoke();
                }
                return unit;
            }
        }
    }
}
