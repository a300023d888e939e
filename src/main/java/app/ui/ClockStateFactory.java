package app.ui;

import app.sync.FlowAdapter;
import app.ui.components.AppComponents;

import java.time.Instant;

/**
 * There is one shared instance, and the flow is built once when the class loads.
 */
public final class ClockStateFactory implements StyleProvider {
    public static final ClockStateFactory INSTANCE;
    public static final k6.O_2 flow;
    static {
        ClockStateFactory factory = new ClockStateFactory();
        INSTANCE = factory;
        m6.d_2 scope = h6.C_2.b(AppComponents.addContext(h6.C_2.d(), h6.N_2.a));
        FlowAdapter adapter = new FlowAdapter(new SecondTicker(2, null));
        // The first value is the instant the class loaded, not the instant a screen first asks for
        // the state.
        flow = k6.m_2.q(adapter, scope, k6.W_2.a(1000L, 2), Instant.now());
    }

    @Override
    public final androidx.compose.runtime.MutableState createStyle(androidx.compose.runtime.Composer l) {
        androidx.compose.runtime.ComposerImpl c = (androidx.compose.runtime.ComposerImpl)l;
        // This V call and the q(false) call below come as a pair. Keep them together.
        c.V(-1400045383);
        androidx.compose.runtime.MutableState state = AppComponents.rememberFlowState(flow, c);
        c.q(false);
        return state;
    }
}
