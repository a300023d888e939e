package app.ui;

import java.util.Map;

/**
 * Maps the first path segment of an app route to the Room that shows it.
 */
public abstract class RouteResolver {
    public static final Object routes;

    static {
        Room prism = Room.Prism;
        Room tools = Room.Tools;
        Room console = Room.Console;
        G5.l_2[] pairs = {
            new G5.l_2("pulse", prism),
            new G5.l_2("board", prism),
            new G5.l_2("case", prism),
            new G5.l_2("desk", tools),
            new G5.l_2("vault", prism),
            new G5.l_2("token", prism),
            new G5.l_2("wallet", prism),
            new G5.l_2("events", prism),
            new G5.l_2("watch", prism),
            new G5.l_2("rules", prism),
            new G5.l_2("rooms", prism),
            new G5.l_2("room", prism),
            new G5.l_2("tape", prism),
            new G5.l_2("analysis", prism),
            new G5.l_2("portfolio", prism),
            new G5.l_2("charts", prism),
            new G5.l_2("pools", prism),
            new G5.l_2("entities", prism),
            new G5.l_2("entity", prism),
            new G5.l_2("scanner", tools),
            new G5.l_2("trading", console),
            new G5.l_2("auth", prism),
            new G5.l_2("reset-password", prism)
        };
        // Keys are unique segment names. Only desk and scanner map to Tools, and only trading maps
        // to Console.
        routes = H5.H_2.A0(pairs);
    }

    // Looks up the first path segment of a route; unknown or empty routes fall back to Prism.
    public static Room resolve(String route) {
        String aRoom = null;
        if (route != null) {
            // The query is cut off first, then the path. For example "room/7?tab=a" becomes
            // "room/7", then "room".
            String after_qparam = e6.m_2.u0(route, '?', route);
            String string = e6.m_2.u0(after_qparam, '/', after_qparam);
            // An empty first segment counts as no route and falls back to Prism.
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
