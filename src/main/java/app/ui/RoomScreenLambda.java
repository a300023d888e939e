package app.ui;

import app.quote.AlertResult;

/**
 * Holds the arguments of one drawTitleBar call so it can be run again with a new composer. The
 * $$changed argument is accepted but not stored.
 */
public final class RoomScreenLambda implements V5.e_2 {
    public final String $label;
    public final H0.o_2 $modifier;
    public final Room $route;
    public final V5.a_2 $onClick;
    public final RepositoryHolder $errorMessage;
    public final AlertResult $alert;
    public final V5.f_2 $onAlertDismiss;
    public final boolean $showAlert;

    public RoomScreenLambda(String $label, H0.o_2 $modifier, Room $route, V5.a_2 $onClick, RepositoryHolder $errorMessage, AlertResult $alert, V5.f_2 $onAlertDismiss, boolean $showAlert, int $$changed) {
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
        v0.l_2 $composer = (v0.l_2) composer;
        // The incoming changed argument is ignored, and the flags are always built from the
        // constant 1.
        int $dirty = v0.v_2.A(1);
        V5.f_2 onAlertDismiss = this.$onAlertDismiss;
        boolean showAlert = this.$showAlert;
        BandSweepScreen.drawTitleBar(this.$label, this.$modifier, this.$route, this.$onClick, this.$errorMessage, this.$alert, onAlertDismiss, showAlert, $composer, $dirty);
        return G5.D_2.a;
    }
}
