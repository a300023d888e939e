package app.ui;

/**
 * Holds every argument of one renderInputField call so the call can be repeated later with the
 * same values.
 */
public final class ContentLambda implements V5.e_2 {
    public final String tag;
    public final V5.c_2 lambda;
    public final String label;
    public final H0.r_2 style;
    public final boolean enabled;
    public final int count;
    public final r1.N_2 shape;
    public final j0.W_2 fieldStyle;
    public final j0.V_2 typography;
    public final F.d_2 dimens;
    public final String subtitle;
    public final boolean selected;
    public final boolean checked;
    public final I0.e_2 icon;
    public final D0.g_2 modifier;
    public final String hint;
    public final boolean active;
    public final int firstSize;
    public final int secondSize;
    public final int thirdSize;

    public ContentLambda(String tag, V5.c_2 lambda, String label, H0.r_2 style, boolean enabled, int count, r1.N_2 shape, j0.W_2 fieldStyle, j0.V_2 typography, F.d_2 dimens, String subtitle, boolean selected, boolean checked, I0.e_2 icon, D0.g_2 modifier, String hint, boolean active, int firstSize, int secondSize, int thirdSize) {
        this.tag = tag;
        this.lambda = lambda;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.count = count;
        this.shape = shape;
        this.fieldStyle = fieldStyle;
        this.typography = typography;
        this.dimens = dimens;
        this.subtitle = subtitle;
        this.selected = selected;
        this.checked = checked;
        this.icon = icon;
        this.modifier = modifier;
        this.hint = hint;
        this.active = active;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a v0.l_2 and p2 an Integer, or the casts throw ClassCastException. The value
        // of p2 is not used.
        v0.l_2 c = (v0.l_2)p1;
        ((Integer)p2).intValue();
        // Only firstSize has its low bit forced on. secondSize goes through v0.v_2.A as it is, and
        // thirdSize is passed raw. Keep these three in this order at the end of the call.
        int a = v0.v_2.A(this.firstSize | 1);
        InputField.renderInputField(this.tag, this.lambda, this.label, this.style, this.enabled, this.count, this.shape, this.fieldStyle, this.typography, this.dimens, this.subtitle, this.selected, this.checked, this.icon, this.modifier, this.hint, this.active, c, a, v0.v_2.A(this.secondSize), this.thirdSize);
        return G5.D_2.a;
    }
}
