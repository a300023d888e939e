package com.ixrerio.world.widget;

import G5.D_2;

import V5.e_2;

import v0.l_2;
import v0.o_2;

/**
 * Holds no state, so the single INSTANCE is shared by every use.
 */
final class ComposableSingletons$PulseWidgetKt$1 implements e_2 {
    public static final ComposableSingletons$PulseWidgetKt$1 INSTANCE = new ComposableSingletons$PulseWidgetKt$1();

    public ComposableSingletons$PulseWidgetKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object num) {
        // The changed flags arrive boxed; a non-Number argument throws ClassCastException.
        invoke((l_2) composer, ((Number) num).intValue());
        return D_2.a;
    }

    /**
     * This body emits nothing in any case.
     */
    public final void invoke(l_2 composer, int i) {
        // Skip the group when nothing changed and the composer allows skipping.
        if ((i & 3) == 2) {
            o_2 composerImpl = (o_2) composer;
            if (composerImpl.y()) {
                composerImpl.O();
            }
        }
    }
}
