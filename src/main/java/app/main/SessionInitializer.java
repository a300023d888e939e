/*
 * A callback that, when invoked, wires a NotificationPermissionState from values captured at
 * construction. It sets the prompt policy, the result handler, the launcher and the dismiss
 * handler. Invoking it again overwrites those fields with the same inputs.
 */
package app.main;

import android.content.Context;
import android.os.Build;

import app.activity.SealCallback;
import app.boot.DispatchingAction;
import app.preferences.NotificationAsk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SessionInitializer implements Function0 {
    public final NotificationPermissionState model;
    public final NotificationAsk callback;
    public final Function1 onChange;
    public final SealCallback onSeal;
    public final Context context;

    public SessionInitializer(NotificationPermissionState app, NotificationAsk set, Function1 collect, SealCallback state, Context ctx) {
        this.model = app;
        this.callback = set;
        this.onChange = collect;
        this.onSeal = state;
        this.context = ctx;
    }

    @Override
    public final Object invoke() {
        NotificationAsk notificationAsk = this.callback;
        NotificationPermissionState notificationPermissionState = this.model;
        // The prompt policy is applied before the handlers are attached.
        notificationPermissionState.setPromptPolicy(notificationAsk);
        notificationPermissionState.onResult = this.onChange;
        // The permission launcher is only available from API 33 on.
        notificationPermissionState.launcher = Build.VERSION.SDK_INT >= 33 ? new DispatchingAction(3, this.onSeal) : null;
        // Below API 33, the launcher is set to null, which replaces any earlier value. The dismiss
        // handler is rebuilt from the context on every invoke.
        notificationPermissionState.onDismiss = new NotificationPermissionCheck(this.context, 0);
        return Unit.INSTANCE;
    }
}
