/*
 * Deferred call to TextComposables.ScaledText that stores its label, text style, modifier, long
 * value, two ints, alignment and two flag words, and replays them once a Composer is supplied.
 */
package app.ui;

public final class TitleLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final androidx.compose.ui.text.TextStyle source;
    public final androidx.compose.ui.Modifier style;
    public final long duration;
    public final int start;
    public final int end;
    public final androidx.compose.ui.text.style.TextAlign tone;
    public final int changed;
    public final int extra;

    public TitleLambda(String label, androidx.compose.ui.text.TextStyle source, androidx.compose.ui.Modifier style, long duration, int start, int end, androidx.compose.ui.text.style.TextAlign tone, int changed, int extra) {
        this.label = label;
        this.source = source;
        this.style = style;
        this.duration = duration;
        this.start = start;
        this.end = end;
        this.tone = tone;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // Bit 0 of changed is forced on before updateChangedFlags, so 0 becomes 1. extra goes
        // through unchanged as the last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String label = this.label;
        androidx.compose.ui.text.TextStyle source = this.source;
        androidx.compose.ui.Modifier style = this.style;
        long duration = this.duration;
        int start = this.start;
        int end = this.end;
        androidx.compose.ui.text.style.TextAlign tone = this.tone;
        int extra = this.extra;
        // The text style comes before the modifier here, the reverse of the StyledText call in
        // DetailLambda, so take care when copying argument lists between these classes.
        TextComposables.ScaledText(label, source, style, duration, start, end, tone, composer, changed, extra);
        return kotlin.Unit.INSTANCE;
    }
}
