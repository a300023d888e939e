/*
 * A coroutine body that sets window flags through a WindowController and then notifies a ready
 * listener, if one was given. navState must be a WindowController and onReady a ReadyListener, or
 * the casts throw ClassCastException. invoke runs the body on a new instance and returns Unit.
 */
package app.main;

import kotlin.ResultKt;
import app.display.Density;
import app.display.WindowController;
import app.window.ReadyListener;
import app.window.Shape;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WindowFlagsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Typed as Density but used only through the WindowController cast.
     */
    public final Density navState;
    public final Shape onReady;
    public WindowFlagsSuspend(Density window, Shape ready, Continuation $completion) {
        super(2, $completion);
        this.navState = window;
        this.onReady = ready;
    }
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new WindowFlagsSuspend(this.navState, this.onReady, $completion);
    }
    @Override
    public final Object invokeSuspend(Object $result2) {
        CoroutineSingletons coroutine_singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result2);
        ((WindowController) this.navState).setFlags(8, true, true);
        Shape shape = this.onReady;
        // A null onReady skips the notification, and the body still returns Unit.
        if (shape != null) {
            ((ReadyListener) shape).onReady();
        }
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        WindowFlagsSuspend windowFlagsSuspend = (WindowFlagsSuspend) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        windowFlagsSuspend.invokeSuspend(unit);
        return unit;
    }
}
