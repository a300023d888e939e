/*
 * A restart callback that redraws a ButtonRow label list from the items, three colors, title,
 * modifier and spacing captured when the composable first ran. invoke copies each field into a
 * local and makes a single call in the callee's argument order.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import widgets.ButtonRow;

public final class LabelInvoker implements Function2 {
    
    public final List items;
    
    public final long color1;
    
    public final long color2;
    
    public final long color3;
    
    public final String title;
    
    public final Modifier typography;
    
    public final float spacing;
    
    /**
     * invoke uses a fixed flag word rather than this changedFlags argument.
     */
    public LabelInvoker(List items, long color1, long color2, long color3, String title, Modifier typography, float spacing, int changedFlags) {
        this.items = items;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.title = title;
        this.typography = typography;
        this.spacing = spacing;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        List items = this.items;
        long color1 = this.color1;
        long color2 = this.color2;
        long color3 = this.color3;
        String title = this.title;
        Modifier typography = this.typography;
        float spacing = this.spacing;
        // The flag word is the same on every invocation, so it doesn't depend on what changed at
        // the original call site.
        ButtonRow.labelList(items, color1, color2, color3, title, typography, spacing, composer, RecomposeScopeImplKt.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
