/*
 * Composable callback that redraws one part of a managed position's view, choosing the screen
 * function from the classId fixed at construction; of the invoke arguments only the Composer is
 * used.
 */
package app.desk;

import app.dashboard.ManagedPosition;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClickLambda implements Function2 {
    /**
     * 0 selects showPositionDetails; 1 and every other value select showPositionSize.
     */
    public final int classId;
    public final ManagedPosition position;

    public ClickLambda(ManagedPosition position, int extracted, int i) {
        this.classId = i;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second invoke argument is never read, so each call renders with flags derived from
        // the constant 1; for example classId 2 still draws the size view.
        switch (this.classId) {
            case 0: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showPositionDetails(this.position, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showPositionSize(this.position, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showPositionSize(this.position, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
