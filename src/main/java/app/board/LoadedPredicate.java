/*
 * Combines a board reading with two flags into one boolean that is true when the reading is null
 * or either flag is set. invoke copies the three values into a fresh instance and evaluates it at
 * once, so no call ever suspends.
 */
package app.board;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.rewind.BoardReading;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.Continuation;

public final class LoadedPredicate extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean Z$0;
    public boolean Z$1;
    public BoardReading L$0;

    public LoadedPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BoardReading boardReading = (BoardReading) obj;
        // The flags are unboxed here, so a null Boolean argument throws NullPointerException.
        boolean z = (Boolean) obj2;
        boolean z2 = (Boolean) obj3;
        Continuation continuation = (Continuation) obj4;
        LoadedPredicate loadedPredicate = new LoadedPredicate(4, continuation);
        loadedPredicate.L$0 = boardReading;
        loadedPredicate.Z$0 = z;
        loadedPredicate.Z$1 = z2;
        return loadedPredicate.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For example, a present reading with flags false and false gives false, and a null
        // reading gives true whatever the flags.
        return Boolean.valueOf(this.L$0 == null || this.Z$0 || this.Z$1);
    }
}
