/*
 * A Function1 that applies a Read to a Glance SemanticsPropertyReceiver, using either the ribbon
 * layout's version or the main widget's version.
 */
package com.ixrerio.world.widget;

import androidx.glance.semantics.SemanticsPropertyReceiver;

public final class ReadLambda implements kotlin.jvm.functions.Function1 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Read read;

    public ReadLambda(Read read, int kind) {
        this.kind = kind;
        this.read = read;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Only kind 0 selects the ribbon path; every other value falls through to
        // PulseWidget.applyRead.
        switch (kind) {
            case 0:
                return PulseWidget$RibbonLayout$1.applyRibbonRead(read, (SemanticsPropertyReceiver) receiver);
            default:
                return PulseWidget.applyRead(read, (SemanticsPropertyReceiver) receiver);
        }
    }
}
