/*
 * Models the portfolio destination as a stateless singleton Route whose name carries chain and
 * address query placeholders, with one app-scheme deep link.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PortfolioRoute implements Route {
    public static final PortfolioRoute INSTANCE = new PortfolioRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "portfolio?chain={chain}&address={address}";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * All instances are equal, matching the fixed hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PortfolioRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 624166843;
    }

    public final String toString() {
        return "Portfolio";
    }

    static {
        // The deep link has no query part, so it carries neither placeholder from name().
        DEEP_LINKS = CollectionsKt.listOf("exampleapp://portfolio");
    }
}
