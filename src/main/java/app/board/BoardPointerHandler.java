package app.board;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ui.CommitEventSink;

import kotlin.coroutines.Continuation;

public final class BoardPointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final v0.d0_2 dragState;
    public final v0.e0_2 pressState;
    public final CommitEventSink callback;
    public final v0.Y_2 onStart;
    public final v0.Y_2 onEnd;

    public BoardPointerHandler(v0.d0_2 dragState, v0.e0_2 pressState, CommitEventSink callback, v0.Y_2 onStart, v0.Y_2 onEnd, int kind) {
        this.kind = kind;
        this.dragState = dragState;
        this.pressState = pressState;
        this.callback = callback;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(a1.w_2 pointerInput, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    float markerWidth = BoardScreenKt.markerWidth;
                    a1.K_2 node = (a1.K_2) pointerInput;
                    // With b() = 2.5 and markerWidth = 8, halfMarkerPx is 2.5 * 8 / 2 = 10.
                    float halfMarkerPx = node.b() * markerWidth / 2;
                    // Kind 0 gives Z.o1_2.d a single DragSizeLambda of kind 0.
                    Object result = Z.o1_2.d(node, new DragSizeLambda(node, halfMarkerPx, this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, 0), continuation);
                    // The suspension marker is passed through so the call can resume later. Any
                    // completed result collapses to the unit value.
                    return result != M5.a_2.COROUTINE_SUSPENDED ? G5.D_2.a : result;
                }
            default:
                {
                    float markerWidth = BoardScreenKt.markerWidth;
                    a1.K_2 node = (a1.K_2) pointerInput;
                    float halfMarkerPx = node.b() * markerWidth / 2;
                    // Kind 1 passes a start lambda and a DragUpdateLambda. Both get the same
                    // half-marker width, so start and update scrub identically.
                    Object result = Z.I_2.d(node, new DragSizeLambda(node, halfMarkerPx, this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, 1), null, null,
                            new DragUpdateLambda(node, halfMarkerPx, this.dragState, this.pressState, this.callback, this.onStart, this.onEnd), continuation, 6);
                    return result != M5.a_2.COROUTINE_SUSPENDED ? G5.D_2.a : result;
                }
        }
    }
}
