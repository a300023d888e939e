/*
 * Calls a one-string composable with the captured label. Kind 0 draws BottomSheetTitle, and any
 * other kind draws DialogText. The incoming changed value is cast and dropped. The stored flags
 * with the low bit set go through updateChangedFlags instead; for example, flags 6 becomes 7
 * before that update.
 */
package app.board;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.desk.ConfirmationDialogs;
import app.mapping.PriceCardsKt;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final String label;
    public final int flags;

    public ContentLambda(String label, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer c = (Composer) composer;
        ((Number) changed).intValue();
        switch (kind) {
            case 0:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    PriceCardsKt.BottomSheetTitle(this.label, c, updated);
                    break;
                }
            default:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ConfirmationDialogs.DialogText(this.label, c, updated);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

}
