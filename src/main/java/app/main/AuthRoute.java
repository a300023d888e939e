/*
 * Describes the auth destination as a stateless singleton Route named "auth" with no deep links,
 * so uris() returns an empty list.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AuthRoute implements Route {
    public static final AuthRoute INSTANCE = new AuthRoute();

    @Override
    public final String name() {
        return "auth";
    }

    @Override
    public final List uris() {
        return CollectionsKt.emptyList();
    }

    /**
     * All instances are equal, and the fixed hash agrees with that.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AuthRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 753262421;
    }

    public final String toString() {
        return "Auth";
    }
}
