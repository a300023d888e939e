/*
 * Re-invokes AppScaffold.RailItem with the captured nav item, enabled and visible flags and click
 * callback, so the composer can restart that item on its own.
 */
package app.main;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.ui.NavItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
    public final NavItem state;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;

    public ToggleContent(NavItem navItem, boolean bl, boolean bl2, Function0 function0, int n) {
        this.state = navItem;
        this.enabled = bl;
        this.visible = bl2;
        this.onClick = function0;
    }

    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // RailItem's change flags come from updateChangedFlags(1) rather than from invoke()'s
        // second argument.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean bl = this.visible;
        Function0 function0 = this.onClick;
        AppScaffold.RailItem(this.state, this.enabled, bl, function0, composer, n);
        return Unit.INSTANCE;
    }
}
