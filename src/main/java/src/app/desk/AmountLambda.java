/*
 * Holds a leverage and wallet equity captured at construction and, when invoked with a Composer,
 * redraws the margin gauge through FuturesDeskScreen.showMarginGauge; the second invoke argument
 * is ignored.
 */
package app.desk;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AmountLambda implements Function2 {
    public final double $leverage;
    public final long $walletEquity;

    public AmountLambda(double leverage, long walletEquity, int extracted) {
        this.$leverage = leverage;
        this.$walletEquity = walletEquity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Changed flags are derived from the constant 1, not from anything the caller passes as
        // the second argument.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        FuturesDeskScreen.showMarginGauge(this.$leverage, this.$walletEquity, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
