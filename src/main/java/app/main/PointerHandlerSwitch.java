/*
 * A single pointer-input handler that serves six gesture behaviours, chosen by classId, with each
 * branch casting payload to the type it needs. Branches 0, 3 and 4 pass a gesture callback built
 * from the payload to PointerHelper.awaitGesture. Branch 1 collects presses with a tracker and a
 * cancel callback. Branch 2 and the default each open a child coroutine scope that runs a drag or
 * list-swipe handler. Every branch returns COROUTINE_SUSPENDED when its inner call suspends, and
 * Unit otherwise.
 */
package app.main;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.actions.ActionHandler;
import app.actions.ActionState;
import app.drag.GestureState;
import app.focus.CancelCallback;
import app.focus.PressTracker;
import app.focus.PressableNode;
import app.gestures.DragHandler;
import app.gestures.GestureSession;
import app.gestures.PointerCollector;
import app.gestures.PointerHelper;
import app.gestures.ReleaseCallback;
import app.market2.ConnectionReadyEffect;
import app.signal.CompletableSignal;
import app.swipe.ListSwipeHandler;
import app.swipe.SwipeState;
import app.tap.TapHandler;
import app.work.foreground.PressCancelCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerHandlerSwitch implements PointerInputEventHandler {
    /**
     * Picks the branch in invoke. Any value other than 0 to 4 takes the list-swipe default.
     */
    public final int classId;
    /**
     * Must match the cast in the chosen branch: PressEntryCache for 0, PressableNode for 1,
     * GestureSession for 2, MutableState for 3, ActionState for 4 and SwipeState otherwise. A
     * mismatch throws ClassCastException.
     */
    public final Object payload;

    public PointerHandlerSwitch(int i, Object obj) {
        this.classId = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                Object awaitGesture = PointerHelper.awaitGesture(pointerInputScope, new ProgressUpdater((PressEntryCache) this.payload, null), continuation);
                // Any non-suspended result is replaced by Unit, so the gesture's own return value
                // is dropped.
                if (awaitGesture != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return awaitGesture;
            case 1:
                PressableNode pressableNode = (PressableNode) this.payload;
                // Throws NullPointerException on a null payload before any input is read.
                pressableNode.getClass();
                // The tracker and the cancel callback are both bound to the same node.
                Object collectUntil = PointerCollector.collectUntil(pointerInputScope, new PressTracker(pressableNode, (Continuation) null), new PressCancelCallback(12, pressableNode), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collectUntil != coroutineSingletons) {
                    collectUntil = unit;
                }
                if (collectUntil == coroutineSingletons) {
                    return collectUntil;
                }
                return unit;
            case 2:
                // One signal instance is shared by the cancel callback, the gesture state and the
                // tap handler.
                CompletableSignal completableSignal = new CompletableSignal();
                GestureSession q = (GestureSession) this.payload;
                CancelCallback cancelCallback = new CancelCallback(3, q, completableSignal);
                GestureState gestureState = new GestureState(completableSignal, pointerInputScope, q, 6);
                // The same ReleaseCallback class serves both release and cancel, told apart by its
                // second argument, 0 or 1.
                ReleaseCallback onRelease = new ReleaseCallback(q, 0);
                ReleaseCallback onCancel = new ReleaseCallback(q, 1);
                TapHandler tapHandler = new TapHandler(5, completableSignal, q);
                // coroutineScope returns only after the drag handler and any children it launches
                // have finished.
                Object runInContext = CoroutineScopeKt.coroutineScope(new DragHandler(q, pointerInputScope, cancelCallback, gestureState, onRelease, onCancel, tapHandler, (Continuation) null), continuation);
                if (runInContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return runInContext;
            case 3:
                Object awaitGesture2 = PointerHelper.awaitGesture(pointerInputScope, new ConnectionReadyEffect((MutableState) this.payload, null), continuation);
                if (awaitGesture2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return awaitGesture2;
            case 4:
                Object awaitGesture3 = PointerHelper.awaitGesture(pointerInputScope, new ActionHandler((ActionState) this.payload, null), continuation);
                if (awaitGesture3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return awaitGesture3;
            default:
                // The swipe handler also runs in its own coroutineScope, so its child jobs finish
                // before invoke completes.
                Object runInContext2 = CoroutineScopeKt.coroutineScope(new ListSwipeHandler(pointerInputScope, (SwipeState) this.payload, (Continuation) null), continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (runInContext2 != coroutineSingletons2) {
                    runInContext2 = unit;
                }
                if (runInContext2 == coroutineSingletons2) {
                    return runInContext2;
                }
                return unit;
        }
    }
}
