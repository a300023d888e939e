/*
 * Models the events destination as a stateless singleton Route named "events" whose uris() returns
 * two app-scheme deep links.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class EventsRoute implements Route {
    public static final EventsRoute INSTANCE = new EventsRoute();
    public static final List DEEP_LINKS;

    @Override
    public final String name() {
        return "events";
    }

    @Override
    public final List uris() {
        return DEEP_LINKS;
    }

    /**
     * Any instance equals any other, and the constant hash matches.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EventsRoute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1849283706;
    }

    public final String toString() {
        return "Events";
    }

    static {
        // Created once after INSTANCE and shared across uris() calls.
        DEEP_LINKS = CollectionsKt.listOf(new String[]{"exampleapp://events", "exampleapp://prism/alerts"});
    }
}
