package app.ui;

/**
 * Captures the arguments of one ToggleSwitch call so the call can be repeated with the same
 * values.
 */
public final class BorderLayoutLambda implements V5.e_2 {
    public final boolean enabled;
    public final boolean checked;
    public final Room shape;
    public final D0.g_2 modifier;
    public final int changed;

    public BorderLayoutLambda(boolean enabled, boolean checked, Room shape, D0.g_2 modifier, int changed) {
        this.enabled = enabled;
        this.checked = checked;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.l_2 c = (v0.l_2)p1;
        ((Integer)p2).getClass();
        // The low bit of changed is forced on. The modifier is passed as the fourth argument.
        int a = v0.v_2.A(this.changed | 1);
        D0.g_2 lambda = this.modifier;
        ToggleStyles.ToggleSwitch(this.enabled, this.checked, this.shape, lambda, c, a);
        return G5.D_2.a;
    }
}
