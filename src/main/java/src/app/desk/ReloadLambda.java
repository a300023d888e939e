/*
 * Composable callback over one AlertResult that picks its target by classId: 0 draws the desk
 * scaffold, any other value draws the workspace section of the settings screens.
 */
package app.desk;

import app.device.SettingsScreensKt;
import app.quote.AlertResult;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReloadLambda implements Function2 {
    public final int classId;
    public final AlertResult source;

    public ReloadLambda(AlertResult source, int extracted, int i) {
        this.classId = i;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the Composer argument is used; the flags passed down are always derived from the
        // constant 1, whatever the caller's second argument holds.
        switch (this.classId) {
            case 0: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showScaffold(this.source, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsScreensKt.WorkspaceSection(this.source, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
