package app.board;

import app.ui.CommitEventSink;

/**
 * Both kinds run identical code.
 */
public final class DragSizeLambda implements V5.c_2 {
    public final int kind;
    public final a1.K_2 layoutState;
    public final float scale;
    public final v0.d0_2 dragState;
    public final v0.e0_2 pressState;
    public final CommitEventSink callback;
    public final v0.Y_2 onStart;
    public final v0.Y_2 onEnd;

    public DragSizeLambda(a1.K_2 layoutState, float scale, v0.d0_2 dragState, v0.e0_2 pressState, CommitEventSink callback, v0.Y_2 onStart, v0.Y_2 onEnd, int kind) {
        this.kind = kind;
        this.layoutState = layoutState;
        this.scale = scale;
        this.dragState = dragState;
        this.pressState = pressState;
        this.callback = callback;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object offset) {
        N0.b_2 position = (N0.b_2) offset;
        switch (this.kind) {
            case 0:
                {
                    // x of the pointer and the width of the node, both packed in the high 32 bits
                    float x = Float.intBitsToFloat((int) (position.a >> 32));
                    // The width is the integer high half of i0 widened to float. x instead
                    // reinterprets its bits as a float, so 0x42C80000 in the high half gives x =
                    // 100.0f.
                    float width = (int) (this.layoutState.i0 >> 32);
                    // scale is the half-marker width in pixels computed by the caller.
                    BoardScreenKt.scrubTo(this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, x, width, this.scale);
                    return G5.D_2.a;
                }
            default:
                {
                    float x = Float.intBitsToFloat((int) (position.a >> 32));
                    float width = (int) (this.layoutState.i0 >> 32);
                    BoardScreenKt.scrubTo(this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, x, width, this.scale);
                    return G5.D_2.a;
                }
        }
    }
}
