package app.board;

import app.coroutines.CoroutineSingletons;
import app.rewind.BoardReading;
import app.ui.components.AppComponents;
import continuations.SuspendLambda;
import core.Unit;
import functions.FourArgFunction;
import kotlin.coroutines.Continuation;

/**
 * Combines a reading and two flags into one Boolean. Each invoke builds a new instance, so no
 * state carries over between calls.
 */
public final class LoadedPredicate extends SuspendLambda implements FourArgFunction {
    public boolean Z$0;
    public boolean Z$1;
    public BoardReading L$0;

    public LoadedPredicate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        BoardReading boardReading = (BoardReading) obj;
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
        AppComponents.throwIfFailure(obj);
        // This is true when no reading is present or either flag is set. It is false only for a
        // non-null reading with both flags false.
        return Boolean.valueOf(this.L$0 == null || this.Z$0 || this.Z$1);
    }
}
