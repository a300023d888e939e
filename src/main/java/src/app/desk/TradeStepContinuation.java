/*
 * Resume object for DeskViewModel.refreshLoop: it keeps the view model, a saved DeskViewModel
 * slot, the resumed result and a step label, and on resumption sets the sign bit of label and
 * hands itself back to refreshLoop.
 */
package app.desk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TradeStepContinuation extends ContinuationImpl {
    public DeskViewModel L$0;
    public Object result;
    public int label;
    public final DeskViewModel this$0;

    public TradeStepContinuation(DeskViewModel deskViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deskViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshLoop(this);
    }
}
