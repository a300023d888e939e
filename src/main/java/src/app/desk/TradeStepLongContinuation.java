/*
 * Resume object for DeskViewModel.fetchState that, besides the view model slot, result and step
 * label, saves one long value; on resumption it sets the sign bit of label and hands itself back
 * to fetchState.
 */
package app.desk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TradeStepLongContinuation extends ContinuationImpl {
    public DeskViewModel L$0;
    public long J$0;
    public Object result;
    public int label;
    public final DeskViewModel this$0;

    public TradeStepLongContinuation(DeskViewModel deskViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = deskViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchState(this);
    }
}
