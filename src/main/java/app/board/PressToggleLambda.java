/*
 * Sends a haptic event through the CommitEventSink and then flips the Boolean held in toggle. Kind
 * 0 sends Press, and any other kind sends DataArrived.
 */
package app.board;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.CommitEventSink;
import app.ui.HapticType;

public final class PressToggleLambda implements Function0 {
    public final int kind;
    public final CommitEventSink handler;
    public final MutableState toggle;

    public PressToggleLambda(CommitEventSink handler, MutableState toggle, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.handler.commit(HapticType.Press);
                // toggle must hold a non-null Boolean, or the unboxing fails. The haptic is
                // committed before the flip.
                this.toggle.setValue(!((Boolean) this.toggle.getValue()).booleanValue());
                return Unit.INSTANCE;
            default:
                this.handler.commit(HapticType.DataArrived);
                this.toggle.setValue(!((Boolean) this.toggle.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }

}
