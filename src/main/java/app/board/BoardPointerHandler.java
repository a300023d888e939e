/*
 * Installs one of two gesture detectors on a pointer-input node and forwards pointer positions
 * into scrub state shared through dragState, pressState, onStart and onEnd, along with the haptics
 * callback. Kind 0 runs detectTapGestures, and any other kind runs detectHorizontalDragGestures.
 * Both branches compute half the marker width in pixels and hand it, with the same state objects,
 * to DragSizeLambda or PointerDragHandler, which do the scrubbing.
 */
package app.board;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import app.ui.Haptics;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

public final class BoardPointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final MutableIntState dragState;
    public final MutableLongState pressState;
    public final Haptics callback;
    public final MutableState onStart;
    public final MutableState onEnd;

    public BoardPointerHandler(MutableIntState dragState, MutableLongState pressState, Haptics callback, MutableState onStart, MutableState onEnd, int kind) {
        this.kind = kind;
        this.dragState = dragState;
        this.pressState = pressState;
        this.callback = callback;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInput, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    float markerWidth = BoardScreenKt.markerWidth;
                    PointerInputScope node = pointerInput;
                    // Multiplying by density turns markerWidth into pixels before halving. For
                    // example, 8 at density 2.5 gives 20 pixels, so halfMarkerPx is 10.
                    float halfMarkerPx = node.getDensity() * markerWidth / 2;
                    // Kind 0 gives detectTapGestures a single DragSizeLambda of kind 0.
                    Object result = TapGestureDetectorKt.detectTapGestures(node, null, null, (Function3) (scope, offset, cont) -> Unit.INSTANCE, new DragSizeLambda(node, halfMarkerPx, this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, 0), continuation);
                    // The suspension marker is passed through unchanged so the caller suspends
                    // while the detector runs. Any other result becomes Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    float markerWidth = BoardScreenKt.markerWidth;
                    PointerInputScope node = pointerInput;
                    float halfMarkerPx = node.getDensity() * markerWidth / 2;
                    // In this call DragSizeLambda of kind 1 is the drag-start callback and scrubs
                    // to where the drag begins. Drag end and cancel do nothing, and
                    // PointerDragHandler receives each horizontal move.
                    Object result = DragGestureDetectorKt.detectHorizontalDragGestures(node, new DragSizeLambda(node, halfMarkerPx, this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, 1), () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                            new PointerDragHandler(node, halfMarkerPx, this.dragState, this.pressState, this.callback, this.onStart, this.onEnd), continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
