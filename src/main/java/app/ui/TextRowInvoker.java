/*
 * A restart callback that redraws ButtonRow.textRow from the captured text, modifier and font
 * size.
 */
package app.ui;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import widgets.ButtonRow;

public final class TextRowInvoker implements Function2 {
    
    public final String text;
    
    public final Modifier typography;
    
    public final float fontSize;
    
    /**
     * invoke passes the fixed flag word 433 to updateChangedFlags rather than this changedFlags
     * argument.
     */
    public TextRowInvoker(String text, Modifier typography, float fontSize, int changedFlags) {
        this.text = text;
        this.typography = typography;
        this.fontSize = fontSize;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        String text = this.text;
        Modifier typography = this.typography;
        float fontSize = this.fontSize;
        // Because the flag word is constant, every redraw gets the same flags regardless of the
        // original call.
        ButtonRow.textRow(text, typography, fontSize, composer, RecomposeScopeImplKt.updateChangedFlags(433));
        return Unit.INSTANCE;
    }
}
