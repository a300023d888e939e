/*
 * Deferred call to TextComposables.StyledText that captures its seven inputs and two flag words
 * and replays them once a Composer is supplied.
 */
package app.ui;

public final class DetailLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier style;
    public final androidx.compose.ui.text.TextStyle source;
    public final long duration;
    public final androidx.compose.ui.text.style.TextAlign tone;
    public final int start;
    public final int changed;
    public final int extra;

    public DetailLambda(String text, androidx.compose.ui.Modifier style, androidx.compose.ui.text.TextStyle source, long duration, androidx.compose.ui.text.style.TextAlign tone, int start, int changed, int extra) {
        this.text = text;
        this.style = style;
        this.source = source;
        this.duration = duration;
        this.tone = tone;
        this.start = start;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // Bit 0 of changed is forced on before updateChangedFlags, so 16 becomes 17. extra is
        // passed through untouched as the last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String text = this.text;
        androidx.compose.ui.Modifier style = this.style;
        androidx.compose.ui.text.TextStyle source = this.source;
        long duration = this.duration;
        androidx.compose.ui.text.style.TextAlign tone = this.tone;
        int start = this.start;
        int extra = this.extra;
        // The argument order is text, modifier, text style, the long value, alignment and start,
        // then the Composer, the adjusted changed and extra. The long keeps its full 64-bit width.
        TextComposables.StyledText(text, style, source, duration, tone, start, composer, changed, extra);
        return kotlin.Unit.INSTANCE;
    }
}
