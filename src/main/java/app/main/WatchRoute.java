/*
 * A singleton route named "watch" that is reached from two URIs. Every instance is equal to every
 * other, the hash is a fixed constant, and toString gives "Watch".
 */
package app.main;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WatchRoute implements Route {
    public static final WatchRoute INSTANCE = new WatchRoute();
    /**
     * Both URIs lead to the same route, and the list is built once at class load.
     */
    public static final List uris = CollectionsKt.listOf(new String[]{"exampleapp://watch", "exampleapp://workspace"});

    @Override
    public final String name() {
        return "watch";
    }

    @Override
    public final List uris() {
        return uris;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1896020162;
    }

    @Override
    public final String toString() {
        return "Watch";
    }
}
