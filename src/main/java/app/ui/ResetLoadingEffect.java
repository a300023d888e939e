/*
 * The coroutine body for a Compose effect that clears the loading state once refreshing is false.
 * create copies the two captured values into a new instance bound to the given continuation.
 * invoke runs that instance at once, and because invokeSuspend never suspends, it completes on the
 * first call with Unit.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

public final class ResetLoadingEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState loading;
    /**
     * Captured when the effect is created; a later change only takes effect through a new
     * instance.
     */
    public final boolean refreshing;
    
    public ResetLoadingEffect(boolean refreshing, MutableState loading, Continuation continuation) {
        super(2, continuation);
        this.refreshing = refreshing;
        this.loading = loading;
    }
    
    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetLoadingEffect(this.refreshing, this.loading, continuation);
    }
    
    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetLoadingEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before any state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // With refreshing true the loading state is left as it is; with refreshing false, loading
        // is set to false.
        if (!this.refreshing) {
            CompositionLocal refreshLocal = PullRefreshUi.refreshLocal;
            this.loading.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
