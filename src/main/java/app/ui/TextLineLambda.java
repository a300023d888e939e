package app.ui;

import app.widgets.ButtonRow;

import java.util.List;

public final class TextLineLambda implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final long color;
    public final long hover;
    public final long ink;
    public final String label;
    public final float weight;

    public TextLineLambda(List items, long color, long hover, long ink, String label, float weight, int unused) {
        this.items = items;
        this.color = color;
        this.hover = hover;
        this.ink = ink;
        this.label = label;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // The changed value is fixed here rather than captured, and the modifier is always
        // androidx.compose.ui.Modifier.Companion. So ButtonRow always gets the same modifier whatever the caller uses.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572865);
        List items = this.items;
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        float weight = this.weight;
        ButtonRow.render(items, this.color, this.hover, this.ink, this.label, modifier, weight, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
