package app.main;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import app.platform.UiEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that marks the unlock prompt as shown and then asks the biometric prompt
 * manager to display it with a fixed title and subtitle. The success callback, the shown flag and
 * the cancel state go to a UiEventHandler, which receives the prompt's outcome. invoke runs the
 * body once on a new instance and always returns Unit.
 */
public final class UnlockPrismPrompt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BiometricPromptManager host;
    /**
     * Set to TRUE before showUnlockPrompt is called, so the flag is already raised when the prompt
     * is requested.
     */
    public final MutableState shown;
    public final Function0 onSuccess;
    public final MutableState onCancel;
    public UnlockPrismPrompt(BiometricPromptManager manager, MutableState shownState, Function0 success, MutableState cancel, Continuation $completion) {
        super(2, $completion);
        this.host = manager;
        this.shown = shownState;
        this.onSuccess = success;
        this.onCancel = cancel;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A copy for another run carries over all four captured values; the scope argument is
        // ignored.
        Function0 function0 = this.onSuccess;
        MutableState mutableState = this.onCancel;
        return new UnlockPrismPrompt(this.host, this.shown, function0, mutableState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        UnlockPrismPrompt unlockPrismPrompt = (UnlockPrismPrompt) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, and invoke answers Unit regardless.
        unlockPrismPrompt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        BiometricPromptManager androidBiometricPromptManager = this.host;
        float f = UnlockScreens.MaxContentWidth;
        this.shown.setValue(Boolean.TRUE);
        androidBiometricPromptManager.showUnlockPrompt("Unlock Example App", "Your session is sealed to this phone's lock", new UiEventHandler(this.onSuccess, this.shown, this.onCancel));
        return Unit.INSTANCE;
    }
}
