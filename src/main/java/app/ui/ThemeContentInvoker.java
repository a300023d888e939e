/*
 * A restart callback that redraws RoomComponents.RoomPanel from the captured Room, modifier,
 * stroke width and color, forwarding two changed-flag words.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ThemeContentInvoker implements Function2 {
    
    public final Room state;
    
    public final Modifier typography;
    
    public final float strokeWidth;
    
    public final long color;
    
    public final int changedFlags;
    
    /**
     * The second flag word, passed through as stored.
     */
    public final int changedFlags2;
    
    public ThemeContentInvoker(Room state, Modifier typography, float strokeWidth, long color, int changedFlags, int changedFlags2) {
        this.state = state;
        this.typography = typography;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Room state = this.state;
        Modifier typography = this.typography;
        float strokeWidth = this.strokeWidth;
        long color = this.color;
        // Only the first word gets the low bit and goes through updateChangedFlags. Stored words
        // of 4 and 6 reach RoomPanel as updateChangedFlags(5) and 6.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changedFlags2 = this.changedFlags2;
        RoomComponents.RoomPanel(state, typography, strokeWidth, color, composer, updateChangedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
