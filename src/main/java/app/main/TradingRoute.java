package app.main;

import java.util.List;

import app.ui.components.AppComponents;

/**
 * Stateless route singleton. Any two TradingRoute objects are equal, and the constant hash keeps
 * equal objects hashing alike.
 */
public final class TradingRoute implements Route {
    public static final TradingRoute instance = new TradingRoute();
    /**
     * This single deep link resolves to the trading route. It is built once, when the class loads.
     */
    public static final List uris = AppComponents.singletonListOf("exampleapp://trading");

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
