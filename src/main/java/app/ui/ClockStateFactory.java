/*
 * Keeps one process-wide StateFlow built from the flow of SecondTicker.tick() and lets composables
 * obtain a MutableState for it. The flow is created once in the static initializer, so every call
 * to createStyle reads the same shared stream.
 */
package app.ui;

import app.ui.components.AppComponents;

import java.time.Instant;

public final class ClockStateFactory implements StyleProvider {
    public static final ClockStateFactory INSTANCE;
    public static final kotlinx.coroutines.flow.StateFlow flow;
    static {
        ClockStateFactory factory = new ClockStateFactory();
        INSTANCE = factory;
        // The scope is built from a SupervisorJob and the Default dispatcher through
        // AppComponents.addContext. With a supervisor, one failed child does not cancel the
        // scope's other children.
        kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(AppComponents.addContext(kotlinx.coroutines.SupervisorKt.SupervisorJob(null), kotlinx.coroutines.Dispatchers.getDefault()));
        kotlinx.coroutines.flow.Flow adapter = new SecondTicker().tick();
        // WhileSubscribed(1000, Long.MAX_VALUE) starts the upstream on the first subscriber, stops
        // it 1000 ms after the last one leaves, and never expires the cached value. Instant.now()
        // at class load is the value seen before the first emission.
        flow = kotlinx.coroutines.flow.FlowKt.stateIn(adapter, scope, kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed(1000L, Long.MAX_VALUE), Instant.now());
    }

    @Override
    public final androidx.compose.runtime.MutableState createStyle(androidx.compose.runtime.Composer l) {
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl)l;
        // startReplaceGroup here and endReplaceGroup below come as a pair. Keep them together.
        c.startReplaceGroup(-1400045383);
        androidx.compose.runtime.MutableState state = AppComponents.rememberFlowState(flow, c);
        c.endReplaceGroup();
        return state;
    }
}
