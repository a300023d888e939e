package com.ixrerio.world.widget;

import O5.a_2;

import app.uikit.s_2;

/**
 * The widget pin state. pinOffer ranks Placed above Offer, and Offer above Hidden.
 */
public enum PinOffer {
    Hidden,
    Offer,
    Placed;

    private static final a_2 $ENTRIES = s_2.F(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
