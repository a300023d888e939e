/*
 * A suspend block that, when run, copies one captured Room into the static ComposeHelpers.room
 * field and completes without suspending.
 */
package app.ui;

import app.state.ComposeHelpers;
import kotlin.coroutines.Continuation;

public final class RoomSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Room $route;

    public RoomSyncCoroutine(Room $route, Continuation $completion) {
        super(2, $completion);
        this.$route = $route;
    }

    @Override
    public final Continuation create(Object p, Continuation $completion) {
        // Each start gets a fresh instance holding the same room, so one instance can be launched
        // more than once; the argument p is not used.
        RoomSyncCoroutine ex = new RoomSyncCoroutine(this.$route, $completion);
        return ex;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new coroutine's body directly and returns Unit rather than the body's result;
        // the body never suspends, so both are Unit.
        RoomSyncCoroutine coroutine = (RoomSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the coroutine is resumed with a failed result, before the room
        // is written.
        kotlin.ResultKt.throwOnFailure(result);
        // Publishes the current room for code outside the composition.
        ComposeHelpers.room = this.$route;
        return kotlin.Unit.INSTANCE;
    }
}
