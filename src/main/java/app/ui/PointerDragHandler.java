package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

/**
 * Builds new down, move and up handlers on every invocation. All three share the same offsetState
 * and scope, so each one sees the others' updates.
 */
public final class PointerDragHandler implements PointerInputEventHandler {
    public final float slop;
    public final V5.a_2 onDragStart;
    public final V5.a_2 onDragEnd;
    public final v0.c0_2 scope;
    public final v0.Y_2 offsetState;
    public final float width;
    public final CommitEventSink handler;

    public PointerDragHandler(float slop, float width, CommitEventSink handler, V5.a_2 onDragStart, V5.a_2 onDragEnd, v0.Y_2 offsetState, v0.c0_2 scope) {
        this.slop = slop;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.scope = scope;
        this.offsetState = offsetState;
        this.width = width;
        this.handler = handler;
    }

    @Override
    public final Object invoke(a1.w_2 scope, Continuation continuation) {
        float slop = this.slop;
        V5.a_2 onDragStart = this.onDragStart;
        V5.a_2 onDragEnd = this.onDragEnd;
        v0.c0_2 scope1 = this.scope;
        v0.Y_2 offsetState = this.offsetState;
        DragDownHandler onDown = new DragDownHandler(slop, onDragStart, onDragEnd, scope1, offsetState);
        // The move handler gets neither the slop nor the callbacks. Only the down and up handlers
        // see onDragStart and onDragEnd.
        DragMoveHandler onMove = new DragMoveHandler(0, scope1, offsetState);
        DragUpHandler onUp = new DragUpHandler(this.width, slop, this.handler, onDragStart, onDragEnd, offsetState, scope1);
        Object result = Z.I_2.d(scope, null, onDown, onMove, onUp, continuation, 1);
        M5.a_2 suspended = M5.a_2.COROUTINE_SUSPENDED;
        // The suspension marker is returned unchanged so the caller can resume later. Any other
        // result counts as completion.
        if (result == suspended) {
            return suspended;
        }
        return G5.D_2.a;
    }
}
