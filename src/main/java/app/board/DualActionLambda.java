/*
 * Draws a labelled toggle from a stored label, checked flag and toggle callback. Id 0 draws
 * BoardScreens.CheckableLabel, and any other id draws SettingsScreensKt.SelectableRow with the
 * same three values.
 */
package app.board;

import app.device.SettingsScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DualActionLambda implements Function2 {
    public final int $r8$classId;
    public final String $label$inlined;
    public final boolean $checked$inlined;
    public final Function0 $onToggle$inlined;

    /**
     * The id is the last argument; the fourth int is not stored.
     */
    public DualActionLambda(String str, boolean z, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$label$inlined = str;
        this.$checked$inlined = z;
        this.$onToggle$inlined = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the checkable label, so ids such as 1, 2 or -1 all draw the selectable
        // row.
        switch (this.$r8$classId) {
            case 0:
                showCheckableLabel((Composer) obj);
                return Unit.INSTANCE;
            default:
                showSelectableRow((Composer) obj);
                return Unit.INSTANCE;
        }
    }

    private final void showCheckableLabel(Composer composer) {
        // The second invoke argument is ignored here and in the other branch; the mask is derived
        // from 1.
        BoardScreens.CheckableLabel(this.$label$inlined, this.$checked$inlined, this.$onToggle$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }

    private final void showSelectableRow(Composer composer) {
        SettingsScreensKt.SelectableRow(this.$label$inlined, this.$checked$inlined, this.$onToggle$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
