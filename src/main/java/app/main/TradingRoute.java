/*
 * A singleton route named "trading" with a single URI. Every instance equals every other, the hash
 * is a fixed constant, and toString gives "Trading".
 */
package app.main;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TradingRoute implements Route {
    public static final TradingRoute INSTANCE = new TradingRoute();
    /**
     * Built once at class load and returned unchanged by uris().
     */
    public static final List uris = CollectionsKt.listOf("exampleapp://trading");

    @Override
    public final String name() {
        return "trading";
    }

    @Override
    public final List uris() {
        return uris;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TradingRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1184085932;
    }

    @Override
    public final String toString() {
        return "Trading";
    }
}
