package com.ixrerio.world.widget;

import G2.d_2;

/**
 * Kind 0 applies the read through the ribbon layout. Any other kind uses PulseWidget.applyRead.
 */
public final class ReadLambda implements V5.c_2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Read read;

    public ReadLambda(Read read, int kind) {
        this.kind = kind;
        this.read = read;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0:
                return PulseWidget$RibbonLayout$1.applyRibbonRead(read, (d_2) receiver);
            default:
                return PulseWidget.applyRead(read, (d_2) receiver);
        }
    }
}
