package app.main;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A stateless pointer-input handler, shared through instance, that runs a FlowCollectLambda inside
 * awaitPointerEventScope. It returns COROUTINE_SUSPENDED while that lambda waits, and Unit once it
 * completes.
 */
public final class PointerTapHandler implements PointerInputEventHandler {
    public static final PointerTapHandler instance = new PointerTapHandler();
    @Override
    public final Object invoke(PointerInputScope $this$pointerInput, Continuation $completion) {
        FlowCollectLambda flowCollectLambda = new FlowCollectLambda(2, null);
        // The cast requires the scope to be a SuspendingPointerInputModifierNodeImpl, and any
        // other PointerInputScope throws ClassCastException.
        Object $result = ((SuspendingPointerInputModifierNodeImpl) $this$pointerInput).awaitPointerEventScope(flowCollectLambda, $completion);
        if ($result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return $result;
        }
        return Unit.INSTANCE;
    }
}
