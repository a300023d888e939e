package app.ui;

import providers.DefaultValueFactory;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.CompositionLocal;

public abstract class RiskPolicyHolder {
    
    /**
     * Supplies the CommitEventSink read by rememberRiskPolicy.
     */
    public static final CompositionLocal RiskPolicyLocal;
    
    static {
        DefaultValueFactory defaultValueFactory = new DefaultValueFactory(5);
        RiskPolicyLocal = new CompositionLocal(defaultValueFactory);
    }
    
    /**
     * Returns a remembered HapticReporter. It is rebuilt only when the provided sink changes or
     * the slot is still empty.
     */
    public static final HapticReporter rememberRiskPolicy(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-141242857);
        CommitEventSink commitEventSink = (CommitEventSink) composerImpl.consume(RiskPolicyLocal);
        // Two groups are opened here and closed by the two end calls below. Any early return must
        // still end both.
        composerImpl.startReplaceGroup(-2085760158);
        boolean changed = composerImpl.changed(commitEventSink);
        Object nextSlot = composerImpl.nextSlot();
        if (changed || nextSlot == ComposerCompanion.Empty) {
            nextSlot = new HapticReporter(commitEventSink);
            composerImpl.updateRememberedValue(nextSlot);
        }
        final HapticReporter hapticReporter = (HapticReporter) nextSlot;
        composerImpl.end(false);
        composerImpl.end(false);
        return hapticReporter;
    }
}
