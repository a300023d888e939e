/*
 * Deferred call to RoomComponents.RoomToggle with a captured Room, modifier and enabled flag, run
 * once a Composer is supplied.
 */
package app.ui;

public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    public final Room shape;
    public final androidx.compose.ui.Modifier style;
    public final boolean enabled;
    public final int changed;
    public final int extra;

    public ToggleLambda(Room shape, androidx.compose.ui.Modifier style, boolean enabled, int changed, int extra) {
        this.shape = shape;
        this.style = style;
        this.enabled = enabled;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // changed gets bit 0 set before updateChangedFlags, so 2 becomes 3. extra is passed raw
        // after it as the final argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Room shape = this.shape;
        androidx.compose.ui.Modifier style = this.style;
        boolean enabled = this.enabled;
        int extra = this.extra;
        RoomComponents.RoomToggle(shape, style, enabled, composer, changed, extra);
        return kotlin.Unit.INSTANCE;
    }
}
