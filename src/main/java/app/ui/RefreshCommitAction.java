package app.ui;

import functions.Function0;
import lang.Unit;
import runtime.CompositionLocal;
import runtime.MutableState;

public final class RefreshCommitAction implements Function0 {
    
    public final boolean committed;
    
    public final CommitEventSink sink;
    
    public final Function0 onRefresh;
    
    public final MutableState refreshing;
    
    public RefreshCommitAction(boolean committed, CommitEventSink sink, Function0 onRefresh, MutableState refreshing) {
        this.committed = committed;
        this.sink = sink;
        this.onRefresh = onRefresh;
        this.refreshing = refreshing;
    }
    
    @Override 
    public final Object invoke() {
        CompositionLocal refreshLocal = PullRefreshUi.refreshLocal;
        // refreshing is set to true on every invoke, before the committed check.
        this.refreshing.setValue(Boolean.TRUE);
        // When not already committed, the event is sent before onRefresh runs.
        if (!this.committed) {
            this.sink.onEvent(SinkEvent.RefreshCommitted);
            this.onRefresh.invoke();
        }
        return Unit.INSTANCE;
    }
}
