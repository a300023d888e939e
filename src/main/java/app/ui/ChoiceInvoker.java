/*
 * Stores the arguments of one ButtonRow.showPlaceRow call and replays them, including the stored
 * text style and timestamp, whenever it is invoked with a Composer.
 */
package app.ui;

import app.rows.ButtonRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChoiceInvoker implements Function2 {
    public final boolean $active;
    public final Place $city;
    public final androidx.compose.ui.text.TextStyle $config;
    public final int $$changed;
    public final int $$default;
    public final long $timestamp;

    public ChoiceInvoker(Place place, boolean z, int i, androidx.compose.ui.text.TextStyle textStyle, long j, int i2) {
        this.$city = place;
        this.$active = z;
        this.$$changed = i;
        this.$config = textStyle;
        this.$timestamp = j;
        this.$$default = i2;
    }

    /**
     * obj must be a Composer and obj2 a Number; the number is unboxed and then ignored. With
     * $$default = 6, updateChangedFlags receives 7.
     */
    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Place place = this.$city;
        boolean z = this.$active;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // $$changed goes in as a plain argument, while $$default, with bit 0 set, feeds updateChangedFlags.
        ButtonRow.showPlaceRow(place, z, this.$$changed, this.$config, this.$timestamp, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1));
        return Unit.INSTANCE;
    }
}
