/*
 * Models a single room destination as a stateless singleton Route with a roomId path placeholder
 * and no deep links.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RoomRoute implements Route {
    public static final RoomRoute INSTANCE = new RoomRoute();

    @Override
    public final String name() {
        return "room/{roomId}";
    }

    @Override
    public final List uris() {
        return CollectionsKt.emptyList();
    }

    /**
     * Any instance equals any other, and the constant hash agrees.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RoomRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 753762952;
    }

    public final String toString() {
        return "Room";
    }
}
