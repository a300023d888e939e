package app.ui;

import functions.Function2;
import lang.Unit;
import runtime.Composables;
import runtime.Composer;

/**
 * Calls BandSweepScreen.drawProgressRow with the captured state.
 */
public final class SimpleContentInvoker implements Function2 {
    
    public final ApiErrors state;
    
    public final int changedFlags;
    
    public SimpleContentInvoker(ApiErrors state, int changedFlags) {
        this.state = state;
        this.changedFlags = changedFlags;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        ApiErrors state = this.state;
        // Captured flags with the low bit set; the incoming changed value is ignored.
        int updateChangedFlags = Composables.updateChangedFlags(this.changedFlags | 1);
        BandSweepScreen.drawProgressRow(state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
