/*
 * Models the entities destination as a stateless singleton Route named "entities" with two deep
 * links: one web pattern and one app-scheme URI.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EntitiesRoute implements Route {
    public static final EntitiesRoute INSTANCE = new EntitiesRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "entities";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * All instances compare equal, in line with the fixed hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EntitiesRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1425429778;
    }

    public final String toString() {
        return "Entities";
    }

    static {
        // Built once at class initialization; uris() returns this same list each time.
        DEEP_LINKS = CollectionsKt.listOf(new String[]{"https://app.example/prism/entity", "exampleapp://entities"});
    }
}
