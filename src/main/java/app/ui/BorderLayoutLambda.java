/*
 * Deferred call that renders ToggleStyles.ToggleSwitch with captured enabled and checked flags, a
 * Room and a content lambda once it is invoked with a Composer.
 */
package app.ui;

public final class BorderLayoutLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final Room shape;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final int changed;

    public BorderLayoutLambda(boolean enabled, boolean checked, Room shape, androidx.compose.runtime.internal.ComposableLambda modifier, int changed) {
        this.enabled = enabled;
        this.checked = checked;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // The captured flags gain bit 0 before updateChangedFlags, so 4 becomes 5. The trailing 0
        // passed to ToggleSwitch is a fixed value, not captured state.
        int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambda lambda = this.modifier;
        ToggleStyles.INSTANCE.ToggleSwitch(this.enabled, this.checked, this.shape, (kotlin.jvm.functions.Function2) lambda, c, a, 0);
        return kotlin.Unit.INSTANCE;
    }
}
