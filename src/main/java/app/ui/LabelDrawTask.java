/*
 * Holds a label, caption, value and index and redraws them through ChartDrawing.drawLabel each
 * time it is invoked with a Composer.
 */
package app.ui;

import app.mapping.ChartDrawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelDrawTask implements Function2 {

    public final String label;

    public final String caption;

    public final float value;

    public final int index;

    public LabelDrawTask(String str, String str2, float f2, int i2, int i3) {
        this.label = str;
        this.caption = str2;
        this.value = f2;
        this.index = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts make invoke throw unless obj is a Composer and obj2 a non-null Number; the
        // number itself is unused.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).getClass();
        // The flag argument is always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), whatever the stored fields hold.
        ChartDrawing.drawLabel(this.label, this.caption, this.value, this.index, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
