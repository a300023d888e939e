/*
 * Models the rooms destination as a stateless singleton Route named "rooms" whose uris() returns
 * an empty list.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RoomsRoute implements Route {
    public static final RoomsRoute INSTANCE = new RoomsRoute();

    @Override
    public final String name() {
        return "rooms";
    }

    @Override
    public final List uris() {
        return CollectionsKt.emptyList();
    }

    /**
     * All instances are equal, matching the fixed hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RoomsRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1891815147;
    }

    public final String toString() {
        return "Rooms";
    }
}
