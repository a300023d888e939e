package app.ui;

/**
 * Captures the room and modifier of one RoomIcon call so the icon can be drawn again. changed gets
 * its low bit forced on.
 */
public final class ActionLambda implements V5.e_2 {
    public final Room shape;
    public final D0.g_2 modifier;
    public final int changed;
    public ActionLambda(Room shape, D0.g_2 modifier, int changed) {
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        v0.l_2 c = (v0.l_2)p1;
        ((Integer)p2).getClass();
        int a = v0.v_2.A(this.changed | 1);
        D0.g_2 lambda = this.modifier;
        RoomComponents.RoomIcon(this.shape, lambda, c, a);
        return G5.D_2.a;
    }
}
