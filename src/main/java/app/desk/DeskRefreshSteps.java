package app.desk;

import app.quote.AlertResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * {@link DeskViewModel#refresh} stepped through its frame, {@link TradeStepLongContinuation}: step 0
 * takes the next request number (kept in {@code J$0}) and starts the load, step 1 publishes the
 * loaded desk while that number is still the newest.
 */
final class DeskRefreshSteps {
    private DeskRefreshSteps() {
    }

    static Object fetchState(DeskViewModel viewModel, Continuation continuation) {
        TradeStepLongContinuation frame;
        if (continuation instanceof TradeStepLongContinuation
                && (((TradeStepLongContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (TradeStepLongContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new TradeStepLongContinuation(viewModel, (ContinuationImpl) continuation);
        }
        Object loaded;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                // A save, update or newer refresh during the load makes this result stale.
                long requestVersion = viewModel.getVersion() + 1L;
                viewModel.setVersion(requestVersion);
                frame.L$0 = viewModel;
                frame.J$0 = requestVersion;
                frame.label = 1;
                loaded = DeskRefreshKt.loadDesk(viewModel, viewModel.currentSession(), frame);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                break;
            }
            case 1:
                loaded = frame.result;
                ResultKt.throwOnFailure(loaded);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Only the newest request may publish its result.
        DeskViewModel owner = frame.L$0;
        if (frame.J$0 == owner.getVersion()) {
            owner.getHeaderState().setValue((AlertResult) loaded);
        }
        return Unit.INSTANCE;
    }
}
