/*
 * Three pin states, with the entries list built once from values() in declaration order.
 */
package com.ixrerio.world.widget;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PinOffer {
    Hidden,
    Offer,
    Placed;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
