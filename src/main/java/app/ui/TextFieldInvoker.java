/*
 * A restart callback that redraws PullRefreshUi.titleBar from ten values captured when the
 * composable first ran: label, modifier, Room, the click and long-click callbacks with their
 * enable flags, an AlertResult, and two composable lambdas. invoke reads each field into a local
 * in the callee's argument order. It computes the changed flags from the stored ones with the low
 * bit set, and passes both composable lambdas on as plain Function2 values.
 */
package app.ui;

import app.quote.AlertResult;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextFieldInvoker implements Function2 {
    
    public final String label;
    
    public final Modifier typography;
    
    public final Room state;
    
    public final Function0 onClick;
    
    public final AlertResult shape;
    
    public final boolean enabled;
    
    public final Function0 onLongClick;
    
    public final boolean longClickEnabled;
    
    public final ComposableLambda colors;
    
    public final ComposableLambda textColors;
    
    public final int changedFlags;
    
    public TextFieldInvoker(String label, Modifier typography, Room state, Function0 onClick, AlertResult shape, boolean enabled, Function0 onLongClick, boolean longClickEnabled, ComposableLambda colors, ComposableLambda textColors, int changedFlags) {
        this.label = label;
        this.typography = typography;
        this.state = state;
        this.onClick = onClick;
        this.shape = shape;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.longClickEnabled = longClickEnabled;
        this.colors = colors;
        this.textColors = textColors;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        String label = this.label;
        Modifier typography = this.typography;
        Room state = this.state;
        Function0 onClick = this.onClick;
        AlertResult shape = this.shape;
        boolean enabled = this.enabled;
        Function0 onLongClick = this.onLongClick;
        boolean longClickEnabled = this.longClickEnabled;
        // The stored flags are ORed with 1, so 8 becomes 9, and the redraw is forced even if the
        // original call had that bit clear.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambda colors = this.colors;
        ComposableLambda textColors = this.textColors;
        // ComposableLambda extends Function2 in the Compose runtime, so these casts succeed for
        // any non-null field.
        PullRefreshUi.titleBar(label, typography, state, onClick, shape, enabled, onLongClick, longClickEnabled, (Function2) colors, (Function2) textColors, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
