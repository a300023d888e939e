/*
 * Models the tape destination as a stateless singleton Route named "tape" with no deep links.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class TapeRoute implements Route {
    public static final TapeRoute INSTANCE = new TapeRoute();

    @Override
    public final String name() {
        return "tape";
    }

    @Override
    public final List uris() {
        return CollectionsKt.emptyList();
    }

    /**
     * Instances are all equal, matching the fixed hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TapeRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 753809103;
    }

    /**
     * The display label "Tape" is separate from the route name returned by name().
     */
    public final String toString() {
        return "Tape";
    }
}
