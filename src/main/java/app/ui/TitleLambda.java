package app.ui;

/**
 * Captures every argument of one ScaledText call so the text can be drawn again with the same
 * values.
 */
public final class TitleLambda implements V5.e_2 {
    public final String label;
    public final r1.N_2 source;
    public final H0.r_2 style;
    public final long duration;
    public final int start;
    public final int end;
    public final C1.l_2 tone;
    public final int changed;
    public final int extra;

    public TitleLambda(String label, r1.N_2 source, H0.r_2 style, long duration, int start, int end, C1.l_2 tone, int changed, int extra) {
        this.label = label;
        this.source = source;
        this.style = style;
        this.duration = duration;
        this.start = start;
        this.end = end;
        this.tone = tone;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.l_2 composer = (v0.l_2)p1;
        ((Integer)p2).getClass();
        // Only changed has its low bit forced on. extra is passed unchanged as the last argument,
        // after the composer.
        int changed = v0.v_2.A(this.changed | 1);
        String label = this.label;
        r1.N_2 source = this.source;
        H0.r_2 style = this.style;
        long duration = this.duration;
        int start = this.start;
        int end = this.end;
        C1.l_2 tone = this.tone;
        int extra = this.extra;
        TextComposables.ScaledText(label, source, style, duration, start, end, tone, composer, changed, extra);
        return G5.D_2.a;
    }
}
