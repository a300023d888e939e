package com.ixrerio.world.widget;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.ui.Room;
import app.ui.RoomTheme;

import java.util.Map;

/**
 * Widget colours as light and dark pairs taken from RoomTheme. All of them are built once at class
 * load and shared.
 */
public final class WidgetPalette {
    public static final WidgetPalette INSTANCE = new WidgetPalette();
    private static final DayNight ground = new DayNight(RoomTheme.LightScheme.card, RoomTheme.DarkScheme.card);
    private static final DayNight edge = new DayNight(RoomTheme.LightScheme.edge, RoomTheme.DarkScheme.edge);
    private static final DayNight ink = new DayNight(RoomTheme.LightScheme.ink, RoomTheme.DarkScheme.ink);
    private static final DayNight inkSoft = new DayNight(RoomTheme.LightScheme.inkSoft, RoomTheme.DarkScheme.inkSoft);
    private static final DayNight inkDim = new DayNight(RoomTheme.LightScheme.inkDim, RoomTheme.DarkScheme.inkDim);
    /**
     * Accent and rule come from the Prism room's ink and fill, not from the base scheme like the
     * colours above.
     */
    private static final DayNight accent = new DayNight(RoomTheme.colorFor(RoomTheme.LightScheme, Room.Prism).ink, RoomTheme.colorFor(RoomTheme.DarkScheme, Room.Prism).ink);
    private static final DayNight rule = new DayNight(RoomTheme.colorFor(RoomTheme.LightScheme, Room.Prism).fill, RoomTheme.colorFor(RoomTheme.DarkScheme, Room.Prism).fill);
    private static final DayNight up = new DayNight(RoomTheme.LightScheme.up.ink, RoomTheme.DarkScheme.up.ink);
    private static final DayNight down = new DayNight(RoomTheme.LightScheme.down.ink, RoomTheme.DarkScheme.down.ink);
    private static final DayNight upWash = new DayNight(RoomTheme.LightScheme.up.wash, RoomTheme.DarkScheme.up.wash);
    private static final DayNight downWash = new DayNight(RoomTheme.LightScheme.down.wash, RoomTheme.DarkScheme.down.wash);
    /**
     * Colours are looked up by string name, so callers must use these exact keys. An unknown name
     * finds no entry.
     */
    private static final Map<String, DayNight> text = MapsKt.mapOf(new Pair("ink", ink), new Pair("inkSoft", inkSoft), new Pair("inkDim", inkDim), new Pair("accent", accent), new Pair("up", up), new Pair("down", down));
    /**
     * Only "up" and "down" have pill entries, and each one holds the ink colour together with its
     * wash.
     */
    private static final Map<String, Pair> pills = MapsKt.mapOf(new Pair("up", new Pair(up, upWash)), new Pair("down", new Pair(down, downWash)));
    public static final int $stable = 8;

    private WidgetPalette() {
    }

    public final DayNight getGround() {
        return ground;
    }

    public final DayNight getEdge() {
        return edge;
    }

    public final DayNight getInk() {
        return ink;
    }

    public final DayNight getInkSoft() {
        return inkSoft;
    }

    public final DayNight getInkDim() {
        return inkDim;
    }

    public final DayNight getAccent() {
        return accent;
    }

    public final DayNight getRule() {
        return rule;
    }

    public final DayNight getUp() {
        return up;
    }

    public final DayNight getDown() {
        return down;
    }

    public final DayNight getUpWash() {
        return upWash;
    }

    public final DayNight getDownWash() {
        return downWash;
    }

    public final Map<String, DayNight> getText() {
        return text;
    }

    public final Map<String, Pair> getPills() {
        return pills;
    }
}
