/*
 * A composable callback that renders one of two screens with the same two callbacks and the same
 * modifier. It renders the unlock screen when classId is 0, and the more-on-token section
 * otherwise.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.mapping.TokenLabelsSections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function2 {
    public final int classId;
    public final Function0 action;
    public final Function0 onDone;
    public final Modifier host;

    /**
     * The fourth int argument is accepted but not stored.
     */
    public ScreenActionLambda(Function0 function0, Function0 function02, Modifier modifier, int i, int classId) {
        this.classId = classId;
        this.action = function0;
        this.onDone = function02;
        this.host = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                UnlockScreens.UnlockScreen(this.action, this.onDone, this.host, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Every classId other than 0 lands here.
            default:
                TokenLabelsSections.MoreOnTokenSection(this.action, this.onDone, this.host, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
