/*
 * A coroutine body that runs one repository refresh and always completes with Unit. create binds a
 * fresh copy to the given scope, and invoke runs that copy once. invokeSuspend calls
 * Repository.refresh directly, so the refresh runs on the thread that executes invokeSuspend.
 */
package app.board;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import data.Repository;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Repository $repository;

    public RefreshCoroutine(Repository repository, Continuation continuation) {
        super(2, continuation);
        this.$repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RefreshCoroutine refreshCoroutine = new RefreshCoroutine(this.$repository, continuation);
        // The scope is kept so invokeSuspend can read it back, though refresh itself does not
        // receive it.
        refreshCoroutine.L$0 = obj;
        return refreshCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Repository repository = this.$repository;
        // A failed refresh is wrapped and dropped.
        try {
            Repository.refresh(repository);
        } catch (Throwable th) {
            // Any Throwable stops here, cancellation included. The wrapped failure is not
            // returned, so callers always see plain success.
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
