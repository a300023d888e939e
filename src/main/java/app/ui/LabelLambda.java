/*
 * Deferred text call that renders either TextComposables.StyledLabel or TextDisplay.drawText,
 * chosen by kind, with the same captured text, modifier, long value and two ints.
 */
package app.ui;

import app.mapping.TextDisplay;

public final class LabelLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    public final androidx.compose.ui.Modifier style;
    public final long duration;
    public final int start;
    public final int end;
    public final int step;
    /**
     * kind is the last parameter: 0 selects StyledLabel and every other value selects drawText.
     */
    public LabelLambda(String text, androidx.compose.ui.Modifier style, long duration, int start, int end, int step, int kind) {
        this.kind = kind;
        this.text = text;
        this.style = style;
        this.duration = duration;
        this.start = start;
        this.end = end;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                ((Integer)p2).getClass();
                // The flag word comes from end: bit 0 is set on it, so end 2 becomes 3 before
                // updateChangedFlags. step is passed raw as the final argument.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.end | 1);
                String text = this.text;
                androidx.compose.ui.Modifier style = this.style;
                long duration = this.duration;
                int start = this.start;
                int step = this.step;
                TextComposables.StyledLabel(text, style, duration, start, composer, changed, step);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                ((Integer)p2).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.end | 1);
                String text = this.text;
                androidx.compose.ui.Modifier style = this.style;
                long duration = this.duration;
                int start = this.start;
                int step = this.step;
                // Takes exactly the arguments of case 0, in the same order; only the target
                // differs.
                TextDisplay.drawText(text, style, duration, start, composer, changed, step);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
