/*
 * Describes the board destination as a stateless singleton Route named "board" whose uris() hands
 * back one shared list of three app-scheme deep links.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class BoardRoute implements Route {
    public static final BoardRoute INSTANCE = new BoardRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "board";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * Any instance equals any other, matching the constant hashCode.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BoardRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1877025497;
    }

    public final String toString() {
        return "Board";
    }

    static {
        // Built once when the class initializes, after INSTANCE, and returned by every uris()
        // call.
        DEEP_LINKS = CollectionsKt.listOf(new String[]{"exampleapp://board", "exampleapp://prism", "exampleapp://search"});
    }
}
