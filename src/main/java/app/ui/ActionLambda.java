/*
 * Deferred call that renders RoomComponents.RoomIcon for a captured Room and content lambda once
 * it is invoked with a Composer.
 */
package app.ui;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public final Room shape;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final int changed;
    public ActionLambda(Room shape, androidx.compose.runtime.internal.ComposableLambda modifier, int changed) {
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // Bit 0 is set on the captured flags before updateChangedFlags, so a stored 6 goes in as
        // 7. p2 must be an Integer, but its value is ignored.
        int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambda lambda = this.modifier;
        RoomComponents.RoomIcon(this.shape, (kotlin.jvm.functions.Function2) lambda, c, a);
        return kotlin.Unit.INSTANCE;
    }
}
