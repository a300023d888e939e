/*
 * Captures the arguments of a ButtonRow.showButtonRow call and re-issues that call with the given
 * Composer each time invoke runs. classId picks the switch branch, and both branches make the same
 * call with the same fields.
 */
package app.ui;

import app.rows.ButtonRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function2 {
    public final int classId;
    public final String $disk$delegate;
    public final androidx.compose.ui.text.TextStyle $fileNameParam;
    public final androidx.compose.ui.Modifier $p;
    public final long $size;
    public final String $type;
    public final int $$changed;
    public final int $$default;

    /**
     * classId comes from the last argument, not the first; str and str2 become $disk$delegate and
     * $type, in that order.
     */
    public DeferredCall(String str, androidx.compose.ui.text.TextStyle textStyle, androidx.compose.ui.Modifier modifier2, long j, String str2, int i2, int i3, int i4) {
        this.classId = i4;
        this.$disk$delegate = str;
        this.$fileNameParam = textStyle;
        this.$p = modifier2;
        this.$size = j;
        this.$type = str2;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 matches only classId 0; every other value, negative ones included, falls to the
        // default branch.
        switch (this.classId) {
            case 0:
                // obj must be a Composer and obj2 a non-null Number or invoke throws; the number's
                // value is never read. For $$changed = 6 the flags call gets 7, while $$default =
                // 6 goes through as 6.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).getClass();
                // Bit 0 of $$changed is forced on before it goes to updateChangedFlags; $$default is passed
                // unchanged.
                ButtonRow.showButtonRow(this.$disk$delegate, this.$fileNameParam, this.$p, this.$size, this.$type, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).getClass();
                ButtonRow.showButtonRow(this.$disk$delegate, this.$fileNameParam, this.$p, this.$size, this.$type, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
