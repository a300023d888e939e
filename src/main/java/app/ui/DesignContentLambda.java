/*
 * Deferred call that renders one of two text composables, chosen by kind, from a string plus three
 * untyped slots whose meaning depends on that kind.
 */
package app.ui;

import app.quote.AlertResult;
import app.ui.components.AppComponents;

import com.ixrerio.world.design.ReadingText;

/**
 * Kinds 0 and 1 both render FittedReadingText, with data, extra and info cast to AlertResult,
 * androidx.compose.ui.graphics.Color and androidx.compose.ui.text.TextStyle. Any other kind renders LabelRow, with data as androidx.compose.ui.Modifier, extra as String and
 * info as kotlin.jvm.functions.Function2. If the fields don't match the kind, the casts throw.
 */
public final class DesignContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final Object data;
    public final Object extra;
    public final Object info;
    public final int flags;
    /**
     * kind comes last in the parameter list even though it is the first field. The three Object
     * slots are stored without checks, so a mismatch shows up only when invoke casts them.
     */
    public DesignContentLambda(String text, Object data, Object extra, Object info, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.data = data;
        this.extra = extra;
        this.info = info;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer)p1;
                ((Integer)p2).intValue();
                // The captured flags get bit 0 set before updateChangedFlags, so flags 2 becomes
                // 3. Every branch makes the same adjustment.
                int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String s = this.text;
                ReadingText.FittedReadingText(s, (AlertResult)this.data, (androidx.compose.ui.graphics.Color)this.extra, (androidx.compose.ui.text.TextStyle)this.info, c, a);
                return kotlin.Unit.INSTANCE;
            }
            // Repeats case 0 line for line, so a change to how FittedReadingText is called must be
            // made in both cases to keep kinds 0 and 1 in step.
            case 1: {
                androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer)p1;
                ((Integer)p2).intValue();
                int a = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String s = this.text;
                ReadingText.FittedReadingText(s, (AlertResult)this.data, (androidx.compose.ui.graphics.Color)this.extra, (androidx.compose.ui.text.TextStyle)this.info, c, a);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                ((Integer)p2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String s = this.text;
                String s2 = (String)this.extra;
                kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2)this.info;
                // The call order is text, data, extra, info, matching the field order, followed by
                // the Composer and the adjusted flags.
                AppComponents.LabelRow(s, (androidx.compose.ui.Modifier)this.data, s2, function2, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
