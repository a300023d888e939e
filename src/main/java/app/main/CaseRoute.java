/*
 * Models the case destination as a stateless singleton Route named "case" with one deep link whose
 * path differs from that name.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CaseRoute implements Route {
    public static final CaseRoute INSTANCE = new CaseRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "case";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * Every instance equals every other, and the constant hash matches.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CaseRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 753302749;
    }

    public final String toString() {
        return "Case";
    }

    static {
        // Created once at class initialization and shared by all uris() calls.
        DEEP_LINKS = CollectionsKt.listOf("exampleapp://investigate");
    }
}
