/*
 * Remembers one HapticReporter per call site, built around the sink that the haptics composition
 * local provides there.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocal;

public abstract class RiskPolicyHolder {
    
    /**
     * The same local as HapticLocals.LocalHaptics, so whatever provides haptics also provides the
     * sink read here.
     */
    public static final CompositionLocal RiskPolicyLocal = HapticLocals.LocalHaptics;
    
    public static final HapticReporter rememberRiskPolicy(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(-141242857);
        // The provided value must be a CommitEventSink, or this cast throws.
        CommitEventSink commitEventSink = (CommitEventSink) composerImpl.consume(RiskPolicyLocal);
        composerImpl.startReplaceGroup(-2085760158);
        // A new reporter is built on first composition or when the provided sink changes;
        // otherwise the remembered one is reused, so callers get a stable instance across
        // recompositions.
        boolean changed = composerImpl.changed(commitEventSink);
        Object nextSlot = composerImpl.nextSlot();
        if (changed || nextSlot == Composer.Companion.getEmpty()) {
            nextSlot = new HapticReporter(commitEventSink);
            composerImpl.updateRememberedValue(nextSlot);
        }
        final HapticReporter hapticReporter = (HapticReporter) nextSlot;
        composerImpl.endReplaceGroup();
        composerImpl.endReplaceGroup();
        return hapticReporter;
    }
}
