/*
 * A restart callback that redraws ButtonRow.selectableList from the items, color, modifier,
 * elevation and enabled flag captured when the composable first ran. SelectableListInvoker always
 * passes true for enabled; this class forwards the stored enabled value.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import widgets.ButtonRow;

public final class ListPanelInvoker implements Function2 {
    
    public final List items;
    
    public final long color;
    
    public final Modifier typography;
    
    public final float elevation;
    
    public final boolean enabled;
    
    public final int changedFlags;
    
    public ListPanelInvoker(List items, long color, Modifier typography, float elevation, boolean enabled, int changedFlags) {
        this.items = items;
        this.color = color;
        this.typography = typography;
        this.elevation = elevation;
        this.enabled = enabled;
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
        boolean enabled = this.enabled;
        // The stored flags are ORed with 1 before updateChangedFlags, so stored flags of 6 become
        // 7 and the redraw is forced.
        ButtonRow.selectableList(items, color, typography, elevation, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
