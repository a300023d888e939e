/*
 * A stateless composable body kept as one shared instance. It emits no content and only lets the
 * composer skip its group.
 */
package com.ixrerio.world.widget;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

final class ComposableSingletons$PulseWidgetKt$1 implements Function2 {
    public static final ComposableSingletons$PulseWidgetKt$1 INSTANCE = new ComposableSingletons$PulseWidgetKt$1();

    public ComposableSingletons$PulseWidgetKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // The generic Function2 entry unboxes the changed flags, runs the typed body and always
        // returns Unit.
        invoke((Composer) composer, ((Number) num).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 3) == 2) {
            // For example, i = 6 gives 6 & 3 = 2 and checks skipping, while i = 1 does nothing.
            // The cast requires a ComposerImpl.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
    }
}
