/*
 * Contract for a named navigation destination that is reached through a list of URIs, with
 * AppRoutes as its companion.
 */
package app.main;

import java.util.List;

public interface Route {
    String name();

    List uris();

    public static final AppRoutes Companion = AppRoutes.INSTANCE;
}
