/*
 * A coroutine body that calls the repository's loadSession through the view model and resolves to
 * whatever that call returns, without suspending itself. Each invoke creates a new instance for
 * the same model through create, ignoring the scope value.
 */
package app.main;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppViewModel model;
    public SessionRefreshJob(AppViewModel app, Continuation $completion) {
        super(2, $completion);
        this.model = app;
    }
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SessionRefreshJob(this.model, $completion);
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SessionRefreshJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before the session is loaded.
        ResultKt.throwOnFailure($result);
        return this.model.repository.loadSession();
    }
}
