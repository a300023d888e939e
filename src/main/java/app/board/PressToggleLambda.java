package app.board;

import app.ui.CommitEventSink;
import app.ui.HapticType;

public final class PressToggleLambda implements V5.a_2 {
    public final int kind;
    public final CommitEventSink handler;
    public final v0.Y_2 toggle;

    public PressToggleLambda(CommitEventSink handler, v0.Y_2 toggle, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.toggle = toggle;
    }

    @Override
    public final Object invoke() {
        // The haptic commit runs before the flip. toggle must hold a non-null Boolean or unboxing
        // throws.
        switch (this.kind) {
            case 0:
                this.handler.commit(HapticType.Press);
                this.toggle.setValue(!((Boolean) this.toggle.getValue()).booleanValue());
                return G5.D_2.a;
            // Any kind other than 0 sends DataArrived instead of Press and flips the same way.
            default:
                this.handler.commit(HapticType.DataArrived);
                this.toggle.setValue(!((Boolean) this.toggle.getValue()).booleanValue());
                return G5.D_2.a;
        }
    }

}
