/*
 * Models the pulse destination as a stateless singleton Route named "pulse" with one app-scheme
 * deep link.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PulseRoute implements Route {
    public static final PulseRoute INSTANCE = new PulseRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "pulse";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * Every instance equals every other, in line with the constant hash.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PulseRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1890144140;
    }

    public final String toString() {
        return "Pulse";
    }

    static {
        // Created once at class initialization, after INSTANCE, and returned by each uris() call.
        DEEP_LINKS = CollectionsKt.listOf("exampleapp://pulse");
    }
}
