/*
 * Widget colour table in which each entry pairs a light-scheme and a dark-scheme value from
 * RoomTheme as a DayNight, all built once when the class loads. Plain entries come from the
 * schemes' own fields, accent and rule from the Prism room colours, and up and down from each
 * scheme's up and down pairs. Two maps expose the text colours by name and the up and down pill
 * colours.
 */
package com.ixrerio.world.widget;

import G5.l_2;

import H5.H_2;

import app.ui.Room;
import app.ui.RoomTheme;

import java.util.Map;

public final class WidgetPalette {
    public static final WidgetPalette INSTANCE = new WidgetPalette();
    /**
     * Every DayNight here is built with null as its third argument.
     */
    private static final DayNight ground = new DayNight(RoomTheme.LightScheme.card, RoomTheme.DarkScheme.card, null);
    private static final DayNight edge = new DayNight(RoomTheme.LightScheme.edge, RoomTheme.DarkScheme.edge, null);
    private static final DayNight ink = new DayNight(RoomTheme.LightScheme.ink, RoomTheme.DarkScheme.ink, null);
    private static final DayNight inkSoft = new DayNight(RoomTheme.LightScheme.inkSoft, RoomTheme.DarkScheme.inkSoft, null);
    private static final DayNight inkDim = new DayNight(RoomTheme.LightScheme.inkDim, RoomTheme.DarkScheme.inkDim, null);
    /**
     * accent takes the Prism room's ink and rule takes the same room's fill, so both follow any
     * change to that room's colours.
     */
    private static final DayNight accent = new DayNight(RoomTheme.colorFor(RoomTheme.LightScheme, Room.Prism).ink, RoomTheme.colorFor(RoomTheme.DarkScheme, Room.Prism).ink, null);
    private static final DayNight rule = new DayNight(RoomTheme.colorFor(RoomTheme.LightScheme, Room.Prism).fill, RoomTheme.colorFor(RoomTheme.DarkScheme, Room.Prism).fill, null);
    private static final DayNight up = new DayNight(RoomTheme.LightScheme.up.ink, RoomTheme.DarkScheme.up.ink, null);
    private static final DayNight down = new DayNight(RoomTheme.LightScheme.down.ink, RoomTheme.DarkScheme.down.ink, null);
    private static final DayNight upWash = new DayNight(RoomTheme.LightScheme.up.wash, RoomTheme.DarkScheme.up.wash, null);
    private static final DayNight downWash = new DayNight(RoomTheme.LightScheme.down.wash, RoomTheme.DarkScheme.down.wash, null);
    /**
     * The map holds references to the entries above, so those static fields must be initialised
     * first. Their declaration order ensures this; otherwise the map would hold nulls.
     */
    private static final Map<String, DayNight> text = H_2.A0(new l_2("ink", ink), new l_2("inkSoft", inkSoft), new l_2("inkDim", inkDim), new l_2("accent", accent), new l_2("up", up), new l_2("down", down));
    /**
     * Each direction pairs its ink with its wash; for example, "up" maps to the pair of up and
     * upWash.
     */
    private static final Map<String, l_2> pills = H_2.A0(new l_2("up", new l_2(up, upWash)), new l_2("down", new l_2(down, downWash)));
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

    public final Map<String, l_2> getPills() {
        return pills;
    }
}
