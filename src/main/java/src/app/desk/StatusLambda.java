/*
 * Composable callback that redraws SymbolDialog from a captured status string, retry action and
 * icon lambda, passing along the Composer it is invoked with.
 */
package app.desk;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusLambda implements Function2 {
    public final int classId;
    public final String $status;
    public final Function0 $onRetry;
    public final androidx.compose.runtime.internal.ComposableLambda icon;

    public StatusLambda(String str, Function0 function0, androidx.compose.runtime.internal.ComposableLambda composable, int i, int i2) {
        this.classId = i2;
        this.$status = str;
        this.$onRetry = function0;
        this.icon = composable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both classId branches make the same SymbolDialog call with changed flags derived from
        // the constant 49, so the caller's second argument is never consulted.
        switch (this.classId) {
            case 0: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ConfirmationDialogs.SymbolDialog(this.$status, this.$onRetry, this.icon, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                ConfirmationDialogs.SymbolDialog(this.$status, this.$onRetry, this.icon, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
