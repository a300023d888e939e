package app.ui;

import app.quote.AlertResult;
import functions.Function2;
import lang.Unit;
import runtime.Composables;
import runtime.Composer;

/**
 * Calls BandSweepScreen.drawBandSweep with the captured state, shape and two booleans.
 */
public final class ToggleInvoker implements Function2 {
    
    public final ApiErrors state;
    
    public final AlertResult shape;
    
    public final boolean enabled;
    
    public final boolean checked;
    
    public final int changedFlags;
    
    public ToggleInvoker(ApiErrors state, AlertResult shape, boolean enabled, boolean checked, int changedFlags) {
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
        ApiErrors state = this.state;
        AlertResult shape = this.shape;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        // enabled and checked are adjacent booleans, so swapping them compiles but changes
        // behavior. Flags are the captured ones plus the low bit.
        BandSweepScreen.drawBandSweep(state, shape, enabled, checked, composer, Composables.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
