/*
 * A restart callback that redraws the BandSweepScreen progress row for the captured Room,
 * forwarding the stored changed flags with the low bit set.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SimpleContentInvoker implements Function2 {
    
    public final Room state;
    
    public final int changedFlags;
    
    public SimpleContentInvoker(Room state, int changedFlags) {
        this.state = state;
        this.changedFlags = changedFlags;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Room state = this.state;
        // The OR keeps the other bits, so stored flags of 2 become 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BandSweepScreen.drawProgressRow(state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
