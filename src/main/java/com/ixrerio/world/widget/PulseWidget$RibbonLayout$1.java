package com.ixrerio.world.widget;

import androidx.glance.semantics.SemanticsPropertiesKt;
import androidx.glance.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;

/**
 * The ribbon layout's semantics, which ReadLambda's kind 0 applies: screen readers hear the regime
 * and the ribbon's time (or "Offline", "no read").
 */
final class PulseWidget$RibbonLayout$1 {
    private PulseWidget$RibbonLayout$1() {
    }

    static Unit applyRibbonRead(Read read, SemanticsPropertyReceiver receiver) {
        StringBuilder spoken = new StringBuilder(read.getRegime());
        for (String part : read.getRibbon()) {
            spoken.append(", ").append(part);
        }
        SemanticsPropertiesKt.setContentDescription(receiver, spoken.toString());
        return Unit.INSTANCE;
    }
}
