/*
 * Composable body for the order area of the desk screen: it shows the account mode when a symbol
 * is present, then a showRetryAttempt button for the close-at-market command and another for the
 * sent order, each only when its state is not Loading. All reads go through MutableState objects
 * shared with the enclosing screen, so changes to those states drive recomposition of this block.
 * Click handlers are kept in the composer's remembered slots so repeated passes reuse the same
 * objects, and every startReplaceGroup must stay paired with its endReplaceGroup in this order for
 * the slot table to line up.
 */
package app.desk;

import app.dashboard.TradingDesk;
import app.market.ReceiverActionAdapter;
import app.mapping.ActionButtonKt;
import app.quote.ActionState;
import app.quote.AlertResult;
import app.quote.Loading;
import app.scanner.OrderLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderStatusPanel implements Function2 {
    public final TradingDesk $symbol;
    public final Function0<Unit> $onClearError;
    public final DeskViewModel $sideState;
    public final MutableState<AlertResult> $isLoading;
    public final MutableState<ActionState> $commandState;
    public final MutableState $priceState;
    public final MutableState $quantityState;
    public final MutableState<ActionState> $orderState;

    public OrderStatusPanel(TradingDesk tradingDesk, Function0<Unit> function0, DeskViewModel deskViewModel, MutableState<AlertResult> mutableState, MutableState<ActionState> mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState<ActionState> mutableState5) {
        this.$symbol = tradingDesk;
        this.$onClearError = function0;
        this.$sideState = deskViewModel;
        this.$isLoading = mutableState;
        this.$commandState = mutableState2;
        this.$priceState = mutableState3;
        this.$quantityState = mutableState4;
        this.$orderState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 carries the Compose changed flags as a Number.
        Composer composer = (Composer) obj;
        // When the low two bits of the flags equal 2 and the composer is skipping, skipToGroupEnd() runs and nothing below is
        // drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl composer2 = (ComposerImpl) composer;
            composer2.startReplaceGroup(814019525);
            // A null symbol skips only the account-mode row; the surrounding group is still
            // started and ended so slot positions stay the same on every pass.
            if (this.$symbol != null) {
                float f = FuturesDeskScreen.spacing;
                FuturesDeskScreen.showAccountMode(this.$symbol, this.$isLoading.getValue(), composer2, 0);
            }
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(814022087);
            float f2 = FuturesDeskScreen.spacing;
            // True when the command state is Loading, in which case the close-at-market button is
            // left out entirely.
            boolean commandIdle = this.$commandState.getValue() instanceof Loading;
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (!commandIdle) {
                ActionState value = this.$commandState.getValue();
                composer2.startReplaceGroup(814033576);
                Object objI = composer2.rememberedValue();
                // A new OrderLambda is built only when the stored slot equals Composer.Empty. Otherwise
                // the earlier instance is reused.
                if (objI == empty) {
                    objI = new OrderLambda(this.$priceState, this.$quantityState, 1);
                    composer2.updateRememberedValue(objI);
                }
                Function0 function0 = (Function0) objI;
                composer2.endReplaceGroup();
                // The clear handler is rebuilt whenever the DeskViewModel instance differs from
                // the one seen on the previous pass, so the remembered reference never points at
                // an earlier view model.
                composer2.startReplaceGroup(814037910);
                boolean changedInstance = composer2.changedInstance(this.$sideState);
                Object objI2 = composer2.rememberedValue();
                if (changedInstance || objI2 == empty) {
                    objI2 = new ReceiverActionAdapter(0, this.$sideState, DeskViewModel.class, "clearActionState", "clearActionState()V", 0, 24);
                    composer2.updateRememberedValue(objI2);
                }
                kotlin.reflect.KFunction functionReference = (kotlin.reflect.KFunction) objI2;
                composer2.endReplaceGroup();
                // The close-at-market button gets the remembered OrderLambda as its extra action,
                // while the sent-order button below passes null in that position.
                ActionButtonKt.showRetryAttempt(value, null, "Closing at market…", function0, this.$onClearError, (Function0) functionReference, composer2, 3456, 2);
            }
            composer2.endReplaceGroup();
            // Handled outside the command group, so the order status can show at the same time as
            // the command status; each button clears state through its own remembered handler.
            if (!(this.$orderState.getValue() instanceof Loading)) {
                ActionState value2 = this.$orderState.getValue();
                composer2.startReplaceGroup(814049590);
                boolean changedInstance2 = composer2.changedInstance(this.$sideState);
                Object objI3 = composer2.rememberedValue();
                if (changedInstance2 || objI3 == empty) {
                    objI3 = new ReceiverActionAdapter(0, this.$sideState, DeskViewModel.class, "clearActionState", "clearActionState()V", 0, 25);
                    composer2.updateRememberedValue(objI3);
                }
                kotlin.reflect.KFunction functionReference2 = (kotlin.reflect.KFunction) objI3;
                composer2.endReplaceGroup();
                ActionButtonKt.showRetryAttempt(value2, null, "Sending the command…", null, this.$onClearError, (Function0) functionReference2, composer2, 384, 10);
            }
        }
        // Both the skipping path and the drawing path return Unit, as the Function2 result.
        return Unit.INSTANCE;
    }
}
