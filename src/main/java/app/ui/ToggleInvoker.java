/*
 * A restart callback that redraws BandSweepScreen.drawBandSweep from the captured Room,
 * AlertResult, and enabled and checked flags.
 */
package app.ui;

import app.quote.AlertResult;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ToggleInvoker implements Function2 {
    
    public final Room state;
    
    public final AlertResult shape;
    
    public final boolean enabled;
    
    public final boolean checked;
    
    public final int changedFlags;
    
    public ToggleInvoker(Room state, AlertResult shape, boolean enabled, boolean checked, int changedFlags) {
        this.state = state;
        this.shape = shape;
        this.enabled = enabled;
        this.checked = checked;
        this.changedFlags = changedFlags;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Room state = this.state;
        AlertResult shape = this.shape;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        // The stored flags are ORed with 1 before updateChangedFlags, so stored flags of 6 become
        // 7 and the redraw is forced.
        BandSweepScreen.drawBandSweep(state, shape, enabled, checked, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
