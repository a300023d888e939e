/*
 * A restart callback that redraws ButtonRow.selectableList from the captured items, color,
 * modifier and elevation, and always passes true for the enabled argument.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import widgets.ButtonRow;

public final class SelectableListInvoker implements Function2 {
    
    public final List items;
    
    public final long color;
    
    public final Modifier typography;
    
    public final float elevation;
    
    public final int changedFlags;
    
    public SelectableListInvoker(List items, long color, Modifier typography, float elevation, int changedFlags) {
        this.items = items;
        this.color = color;
        this.typography = typography;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        List items = this.items;
        long color = this.color;
        Modifier typography = this.typography;
        float elevation = this.elevation;
        // The stored flags get the low bit set before updateChangedFlags, so 4 becomes 5, which
        // forces the redraw.
        ButtonRow.selectableList(items, color, typography, elevation, true, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
