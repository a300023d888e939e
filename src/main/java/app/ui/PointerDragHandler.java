/*
 * Runs a horizontal drag detector on a pointer input scope and wires in three handler objects that
 * share the same float state and offset state. The handlers are rebuilt from the captured fields
 * each time the block runs, and the block stays suspended while detection runs.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final float slop;
    public final kotlin.jvm.functions.Function0 onDragStart;
    public final kotlin.jvm.functions.Function0 onDragEnd;
    public final androidx.compose.runtime.MutableFloatState scope;
    public final androidx.compose.runtime.MutableState offsetState;
    public final float width;
    public final CommitEventSink handler;

    public PointerDragHandler(float slop, float width, CommitEventSink handler, kotlin.jvm.functions.Function0 onDragStart, kotlin.jvm.functions.Function0 onDragEnd, androidx.compose.runtime.MutableState offsetState, androidx.compose.runtime.MutableFloatState scope) {
        this.slop = slop;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
        this.scope = scope;
        this.offsetState = offsetState;
        this.width = width;
        this.handler = handler;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, Continuation continuation) {
        float slop = this.slop;
        kotlin.jvm.functions.Function0 onDragStart = this.onDragStart;
        kotlin.jvm.functions.Function0 onDragEnd = this.onDragEnd;
        androidx.compose.runtime.MutableFloatState scope1 = this.scope;
        androidx.compose.runtime.MutableState offsetState = this.offsetState;
        // Only this handler and DragUpHandler receive slop and the two callbacks; DragUpHandler
        // also gets width and the commit sink.
        DragDownHandler onDown = new DragDownHandler(slop, onDragStart, onDragEnd, scope1, offsetState);
        // Gets only a fixed 0 and the two shared states.
        DragMoveHandler onMove = new DragMoveHandler(0, scope1, offsetState);
        DragUpHandler onUp = new DragUpHandler(this.width, slop, this.handler, onDragStart, onDragEnd, offsetState, scope1);
        // The start slot gets a lambda that does nothing. onDown, onMove and onUp fill the
        // library's next three slots in that order: drag end, drag cancel and horizontal drag.
        Object result = androidx.compose.foundation.gestures.DragGestureDetectorKt.detectHorizontalDragGestures(scope, (kotlin.jvm.functions.Function1) offset -> kotlin.Unit.INSTANCE, onDown, onMove, onUp, continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A COROUTINE_SUSPENDED result is passed straight back so the caller suspends. Any other
        // result means detection has finished, and Unit is returned.
        if (result == suspended) {
            return suspended;
        }
        return kotlin.Unit.INSTANCE;
    }
}
