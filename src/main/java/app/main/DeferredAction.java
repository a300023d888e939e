/*
 * Packages one of three no-argument actions, chosen by the constructor used: a haptic-and-toggle
 * step, a press-feedback-then-callback step, or unregistering a network callback. Each constructor
 * fixes kind and fills the shared target, flag and payload slots with differently typed objects.
 * invoke() casts them back according to kind, and every branch returns Unit.
 */
package app.main;

import kotlin.ResultKt;
import android.net.ConnectivityManager;

import app.ui.CommitEventSink;
import app.ui.HapticType;
import app.board.BoardScreens;
import app.lifecycle.LifecycleHolder;
import androidx.compose.runtime.MutableState;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    // Selects which of the three deferred actions invoke() runs.
    public final int kind;
    /**
     * Holds the event sink for kinds 1 and 2, or the ConnectivityManager for kind 0.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Holds the MutableState for kind 2, the callback for kind 1, or the NetworkStateCallback for
     * kind 0.
     */
    public final Object payload;

    public DeferredAction(CommitEventSink commitEventSink, boolean bl, MutableState mutableState) {
        this.kind = 2;
        this.target = commitEventSink;
        this.flag = bl;
        this.payload = mutableState;
    }

    public DeferredAction(boolean bl, CommitEventSink commitEventSink, Function0 function0) {
        this.kind = 1;
        this.flag = bl;
        this.target = commitEventSink;
        this.payload = function0;
    }

    public DeferredAction(boolean bl, LifecycleHolder lifecycleHolder, ConnectivityManager connectivityManager, NetworkStateCallback networkStateCallback) {
        this.kind = 0;
        this.flag = bl;
        this.target = connectivityManager;
        this.payload = networkStateCallback;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object object = this.payload;
        Object object2 = this.target;
        boolean bl = this.flag;
        switch (this.kind) {
            // Reached for kind 2 and for any value other than 0 or 1. With flag true it sends
            // ThresholdUp, otherwise ThresholdDown, then flips the boolean state, so false becomes
            // true.
            default: {
                HapticType hapticType = bl ? HapticType.ThresholdUp : HapticType.ThresholdDown;
                ((CommitEventSink)object2).perform(hapticType);
                Duration duration = BoardScreens.refreshInterval;
                MutableState mutableState = (MutableState)object;
                mutableState.setValue(!((Boolean)mutableState.getValue()).booleanValue());
                return unit;
            }
            case 1: {
                // Press feedback is sent only when flag is false; the callback runs either way.
                if (!bl) {
                    HapticType hapticType = HapticType.Press;
                    ((CommitEventSink)object2).perform(hapticType);
                }
                ((Function0)object).invoke();
                return unit;
            }
            // Kind 0 falls out of the switch into the unregister code below.
            case 0: 
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)object2;
        NetworkStateCallback networkStateCallback = (NetworkStateCallback)object;
        // Unregisters only when flag is true; any Throwable from the call is caught, so invoke()
        // still returns Unit.
        if (bl) {
            try {
                connectivityManager.unregisterNetworkCallback(networkStateCallback);
            }
            catch (Throwable throwable) {
                ResultKt.createFailure(throwable);
                return unit;
            }
            return unit;
        }
        return unit;
    }
}
