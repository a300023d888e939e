/*
 * Restart lambda for the firing summary. It keeps the count, armed flag, firing mode, window
 * length in seconds, today value and modifier, and replays them into RuleViews.FiringSummary with
 * whatever composer it receives.
 */
package app.rules;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ThemedContentInvoker implements Function2<Composer, Integer, Unit> {
    public final int $firingCount;
    public final boolean $armed;
    public final boolean $firingMode;
    public final int $firingWindowSeconds;
    /**
     * Nullable; passed through to FiringSummary unchanged.
     */
    public final Integer $today;
    public final Modifier $modifier;

    /**
     * The trailing int is not kept.
     */
    public ThemedContentInvoker(int i, boolean z, boolean firingMode, int i2, Integer num, Modifier modifier, int i3) {
        this.$firingCount = i;
        this.$armed = z;
        this.$firingMode = firingMode;
        this.$firingWindowSeconds = i2;
        this.$today = num;
        this.$modifier = modifier;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming int is ignored; a fixed androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) is passed instead.
     */
    public void invoke(Composer requireAppThemeAwareComposer, int i) {
        RuleViews.FiringSummary(this.$firingCount, this.$armed, this.$firingMode, this.$firingWindowSeconds, this.$today, this.$modifier, requireAppThemeAwareComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
