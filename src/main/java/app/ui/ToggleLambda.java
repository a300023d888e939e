package app.ui;

/**
 * Captures the arguments of one RoomToggle call. changed gets its low bit forced on, and extra is
 * passed unchanged as the last argument.
 */
public final class ToggleLambda implements V5.e_2 {
    public final Room shape;
    public final H0.r_2 style;
    public final boolean enabled;
    public final int changed;
    public final int extra;

    public ToggleLambda(Room shape, H0.r_2 style, boolean enabled, int changed, int extra) {
        this.shape = shape;
        this.style = style;
        this.enabled = enabled;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.l_2 composer = (v0.l_2)p1;
        ((Integer)p2).getClass();
        int changed = v0.v_2.A(this.changed | 1);
        Room shape = this.shape;
        H0.r_2 style = this.style;
        boolean enabled = this.enabled;
        int extra = this.extra;
        RoomComponents.RoomToggle(shape, style, enabled, composer, changed, extra);
        return G5.D_2.a;
    }
}
