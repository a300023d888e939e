/*
 * Maps a route string to one of three Room values through a fixed table built once at class load.
 * The table has 23 keys: "desk" and "scanner" lead to Tools, "trading" leads to Console, and the
 * other 20 lead to Prism.
 */
package app.ui;

import java.util.Map;

public abstract class RouteResolver {
    /**
     * Typed as Object and cast to Map on each lookup. mapOf gives a read-only map, and if a key
     * were repeated the last pair would win.
     */
    public static final Object routes;

    static {
        Room prism = Room.Prism;
        Room tools = Room.Tools;
        Room console = Room.Console;
        kotlin.Pair[] pairs = {
            new kotlin.Pair("pulse", prism),
            new kotlin.Pair("board", prism),
            new kotlin.Pair("case", prism),
            new kotlin.Pair("desk", tools),
            new kotlin.Pair("vault", prism),
            new kotlin.Pair("token", prism),
            new kotlin.Pair("wallet", prism),
            new kotlin.Pair("events", prism),
            new kotlin.Pair("watch", prism),
            new kotlin.Pair("rules", prism),
            new kotlin.Pair("rooms", prism),
            new kotlin.Pair("room", prism),
            new kotlin.Pair("tape", prism),
            new kotlin.Pair("analysis", prism),
            new kotlin.Pair("portfolio", prism),
            new kotlin.Pair("charts", prism),
            new kotlin.Pair("pools", prism),
            new kotlin.Pair("entities", prism),
            new kotlin.Pair("entity", prism),
            new kotlin.Pair("scanner", tools),
            new kotlin.Pair("trading", console),
            new kotlin.Pair("auth", prism),
            new kotlin.Pair("reset-password", prism)
        };
        routes = kotlin.collections.MapsKt.mapOf(pairs);
    }

    // Looks up the first path segment of a route; unknown or empty routes fall back to Prism.
    public static Room resolve(String route) {
        String aRoom = null;
        if (route != null) {
            // Query text is cut first, then everything from the first slash. For example,
            // "entity/42?tab=x" becomes "entity/42" and then "entity", which maps to Prism. A
            // leading slash leaves an empty segment, so "/desk" resolves to Prism, not Tools.
            String after_qparam = kotlin.text.StringsKt.substringBefore(route, '?', route);
            String string = kotlin.text.StringsKt.substringBefore(after_qparam, '/', after_qparam);
            if (string.length() > 0) {
                aRoom = string;
            }
        }
        if (aRoom != null) {
            Room room = (Room) ((Map) routes).get(aRoom);
            if (room != null) {
                return room;
            }
        }
        return Room.Prism;
    }
}
