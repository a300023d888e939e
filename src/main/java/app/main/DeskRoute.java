/*
 * Models the desk destination as a stateless singleton Route named "desk" that lists two
 * app-scheme deep links.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DeskRoute implements Route {
    public static final DeskRoute INSTANCE = new DeskRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "desk";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * Any two instances are equal, matching the constant hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeskRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 753336390;
    }

    public final String toString() {
        return "Desk";
    }

    static {
        // Initialized once, after INSTANCE, and shared by every uris() call.
        DEEP_LINKS = CollectionsKt.listOf(new String[]{"exampleapp://desk", "exampleapp://tools"});
    }
}
