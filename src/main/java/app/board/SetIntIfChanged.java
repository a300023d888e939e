/*
 * Runs one deferred action on target. Kind 0 treats target as a MutableIntState and writes value
 * only when it differs. Any other kind treats target as a one-argument function and calls it with
 * value boxed as an Integer.
 */
package app.board;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SetIntIfChanged implements Function0 {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Parameters come in the order value, kind, target, which differs from the field order.
     */
    public SetIntIfChanged(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState state = (MutableIntState) this.target;
                int current = state.getIntValue();
                int newValue = this.value;
                // Equal values skip the write. For example, a state holding 3 given 3 is left
                // untouched.
                if (current != newValue) {
                    state.setIntValue(newValue);
                }
                return Unit.INSTANCE;
            default:
                Integer position = Integer.valueOf(this.value);
                Function1 iTapItem = (Function1) this.target;
                iTapItem.invoke(position);
                return Unit.INSTANCE;
        }
    }
}
