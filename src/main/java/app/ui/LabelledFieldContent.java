/*
 * Captures a modifier, a string, a three-argument callback and two ints, and on invoke forwards
 * them to SkeletonComponents.ProvideSkeleton with the given composer. The stored $$changed, with
 * bit 1 forced on, goes through updateChangedFlags. $count is passed as the final argument, the
 * one the call site names $changed.
 */
package app.ui;

public final class LabelledFieldContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $content;
    public final String $text;
    public final kotlin.jvm.functions.Function3 $onInput;
    public final int $$changed;
    public final int $count;

    public LabelledFieldContent(androidx.compose.ui.Modifier $content, String $text, kotlin.jvm.functions.Function3 $onInput, int $$changed, int $count) {
        this.$content = $content;
        this.$text = $text;
        this.$onInput = $onInput;
        this.$$changed = $$changed;
        this.$count = $count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        androidx.compose.ui.Modifier content = this.$content;
        String about = this.$text;
        kotlin.jvm.functions.Function3 onInput = this.$onInput;
        // The call order differs from the constructor's, with the converted flags before $count,
        // so swapping these two ints would pass the wrong values.
        int $changed = this.$count;
        SkeletonComponents.ProvideSkeleton(content, about, onInput, $composer, $dirty, $changed);
        return kotlin.Unit.INSTANCE;
    }
}
