/*
 * Maps two flags to a PinOffer, and z2 wins: (false, true) gives Placed, (true, false) gives
 * Offer.
 */
package com.ixrerio.world.widget;

public final class WidgetPinKt {
    public static final PinOffer pinOffer(boolean z, boolean z2) {
        if (z2) {
            return PinOffer.Placed;
        }
        if (z) {
            return PinOffer.Offer;
        }
        return PinOffer.Hidden;
    }
}
