/*
 * A coroutine body that moves a session sealed with the device key over to the lock seal. While
 * holding the cipher's monitor, it loads the session, encodes and re-encrypts it, and stores the
 * result with a "seal" to "lock" entry through the preferences. Only after that does it remove the
 * device key. It resolves to TRUE when every step completes and to FALSE at the first step that
 * cannot proceed.
 */
package app.main;

import kotlin.ResultKt;
import java.util.Map;

import app.prism.tasks.MapUtils;
import app.preferences.AvailableSession;
import app.preferences.ReadReceipt;
import app.preferences.SealKind;
import app.preferences.SessionCipher;
import app.dashboard.UserSession;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceLockCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppViewModel model;
    /**
     * The model's repository supplies the session store, and the store supplies the cipher.
     */
    public DeviceLockCheck(AppViewModel app, Continuation $completion) {
        super(2, $completion);
        this.model = app;
    }
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The scope value is ignored, and each run gets a new instance bound to the same model.
        return new DeviceLockCheck(this.model, $completion);
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeviceLockCheck) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj;
        CoroutineSingletons coroutine_singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        SessionCipher cipher = this.model.repository.getSessionStore().getCipher();
        // The whole sequence runs under the cipher's lock, so other code that synchronizes on the
        // cipher cannot interleave between the re-encryption and the key removal.
        synchronized (cipher) {
            // Moves a device-key sealed session over to the device lock seal.
            if (cipher.currentSeal() == SealKind.DeviceKey && cipher.getKeyManager().isPresent()) {
                ReadReceipt load;
                synchronized (cipher) {
                    load = cipher.load(true);
                }
                // A load result that is not an AvailableSession yields a null session, and the
                // method falls through to FALSE.
                AvailableSession succeeded = load instanceof AvailableSession ? (AvailableSession) load : null;
                UserSession session = succeeded != null ? succeeded.getSession() : null;
                if (session != null) {
                    try {
                        // Any throwable from encoding or encryption is captured as a Result
                        // failure rather than propagated.
                        obj = cipher.encryptWithFallback(session, cipher.encodeSession(session));
                    } catch (Throwable th) {
                        obj = ResultKt.createFailure(th);
                    }
                    // Either a failure or a null map ends the migration with FALSE, before
                    // anything is written.
                    Map sending = (Map) (obj instanceof Result.Failure ? null : obj);
                    if (sending == null) {
                        return Boolean.FALSE;
                    }
                    // The map is extended with a "seal" entry set to "lock". If the preferences
                    // reject it, the device key is left in place and the result is FALSE.
                    if (!cipher.getPreferences().shouldNotify(MapUtils.plus(sending, new Pair("seal", "lock")))) {
                        return Boolean.FALSE;
                    }
                    try {
                        // The key is removed only after the new form has been accepted. A throw
                        // here is caught, and the method still returns TRUE.
                        cipher.getKeyManager().remove(SealKind.DeviceKey);
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                    }
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
    }
}
