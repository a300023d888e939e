/*
 * An action that marks a refresh as running and, when not already committed, sends a
 * RefreshCommitted haptic event and then calls the refresh callback.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;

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
        // The state is set to true even when committed, so a repeated trigger still shows
        // refreshing but sends no second event and starts no second refresh.
        this.refreshing.setValue(Boolean.TRUE);
        if (!this.committed) {
            // The event is sent before onRefresh runs, so feedback happens even if the callback
            // throws.
            this.sink.onEvent(HapticType.RefreshCommitted);
            this.onRefresh.invoke();
        }
        return Unit.INSTANCE;
    }
}
