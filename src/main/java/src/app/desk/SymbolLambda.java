/*
 * Composable callback over one TradingDesk that draws the side summary when classId is 0 and the
 * no-open-positions view for any other classId.
 */
package app.desk;

import app.dashboard.TradingDesk;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SymbolLambda implements Function2 {
    public final int classId;
    public final TradingDesk symbol;

    public SymbolLambda(TradingDesk symbol, int extracted, int i) {
        this.classId = i;
        this.symbol = symbol;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the Composer argument is read; the changed flags are always derived from the
        // constant 1, whatever the caller passes second.
        switch (this.classId) {
            case 0: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showSideSummary(this.symbol, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showNoOpenPositions(this.symbol, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
