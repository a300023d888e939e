/*
 * A composable callback that renders NotificationUi.renderGate for its permission state. Every
 * classId value reaches that same call, so classId does not change what is drawn.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenIntLambda implements Function2 {
    public final int classId;
    public final NotificationPermissionState host;
    /**
     * The middle int argument is accepted but not stored.
     */
    public ScreenIntLambda(NotificationPermissionState state, int i, int classId) {
        this.classId = classId;
        this.host = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                NotificationUi.renderGate(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                NotificationUi.renderGate(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                NotificationUi.renderGate(this.host, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
