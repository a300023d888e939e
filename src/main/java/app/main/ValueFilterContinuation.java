/*
 * Provides a three-argument suspend function that takes preferences, a boolean and a continuation.
 * It returns the preferences unless the boolean is true, in which case it returns null. It
 * completes on its first step and never suspends.
 */
package app.main;

import kotlin.ResultKt;
import app.preferences.AppPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ValueFilterContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AppPreferences value;
    public boolean flag;

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        AppPreferences appPreferences = (AppPreferences)object;
        boolean bl = (Boolean)object2;
        Continuation continuation = (Continuation)object3;
        // Each call builds a fresh instance of arity 3, so the captured values of separate calls
        // stay apart.
        ValueFilterContinuation valueFilterContinuation = new ValueFilterContinuation(3, continuation);
        valueFilterContinuation.value = appPreferences;
        valueFilterContinuation.flag = bl;
        return valueFilterContinuation.invokeSuspend(Unit.INSTANCE);
    }

    public ValueFilterContinuation(int n, Continuation continuation) {
        super(n, continuation);
    }

    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; invoke() passes Unit, so this path does not
        // throw there.
        ResultKt.throwOnFailure(object);
        AppPreferences appPreferences = this.value;
        boolean bl = this.flag;
        // For example, flag false with preferences p returns p, while flag true returns null.
        return bl ? null : appPreferences;
    }
}
