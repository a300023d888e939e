/*
 * Captures every argument of BandSweepScreen.drawTitleBar and replays that call when a composer
 * invokes it. The arguments are a label, a modifier, a room, a click callback, a RepositoryHolder,
 * an alert result, a dismiss callback and a show flag. $$changed is not kept, so change flags are
 * built from the constant 1 on each invocation. invoke returns Unit and ignores its second
 * argument.
 */
package app.ui;

import app.quote.AlertResult;

public final class RoomScreenLambda implements kotlin.jvm.functions.Function2 {
    public final String $label;
    public final androidx.compose.ui.Modifier $modifier;
    public final Room $route;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final RepositoryHolder $errorMessage;
    public final AlertResult $alert;
    public final kotlin.jvm.functions.Function3 $onAlertDismiss;
    public final boolean $showAlert;

    public RoomScreenLambda(String $label, androidx.compose.ui.Modifier $modifier, Room $route, kotlin.jvm.functions.Function0 $onClick, RepositoryHolder $errorMessage, AlertResult $alert, kotlin.jvm.functions.Function3 $onAlertDismiss, boolean $showAlert, int $$changed) {
        this.$label = $label;
        this.$modifier = $modifier;
        this.$route = $route;
        this.$onClick = $onClick;
        this.$errorMessage = $errorMessage;
        this.$alert = $alert;
        this.$onAlertDismiss = $onAlertDismiss;
        this.$showAlert = $showAlert;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function3 onAlertDismiss = this.$onAlertDismiss;
        boolean showAlert = this.$showAlert;
        BandSweepScreen.drawTitleBar(this.$label, this.$modifier, this.$route, this.$onClick, this.$errorMessage, this.$alert, onAlertDismiss, showAlert, $composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
