package app.ui;

/**
 * Captures the arguments of one StyledText call. The call order differs from the field order: tone
 * comes before start, and extra comes after the composer.
 */
public final class DetailLambda implements V5.e_2 {
    public final String text;
    public final H0.r_2 style;
    public final r1.N_2 source;
    public final long duration;
    public final C1.l_2 tone;
    public final int start;
    public final int changed;
    public final int extra;

    public DetailLambda(String text, H0.r_2 style, r1.N_2 source, long duration, C1.l_2 tone, int start, int changed, int extra) {
        this.text = text;
        this.style = style;
        this.source = source;
        this.duration = duration;
        this.tone = tone;
        this.start = start;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.l_2 composer = (v0.l_2)p1;
        ((Integer)p2).getClass();
        // Only changed gets its low bit set. extra is passed through unchanged.
        int changed = v0.v_2.A(this.changed | 1);
        String text = this.text;
        H0.r_2 style = this.style;
        r1.N_2 source = this.source;
        long duration = this.duration;
        C1.l_2 tone = this.tone;
        int start = this.start;
        int extra = this.extra;
        TextComposables.StyledText(text, style, source, duration, tone, start, composer, changed, extra);
        return G5.D_2.a;
    }
}
