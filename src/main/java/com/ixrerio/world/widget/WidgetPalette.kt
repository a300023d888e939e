package com.ixrerio.world.widget

import androidx.compose.runtime.staticCompositionLocalOf
import app.preferences.AppearanceMode
import app.preferences.PreferenceUtils
import java.time.LocalTime
import androidx.compose.ui.graphics.Color
import app.ui.Room
import app.ui.RoomTheme

/** Whether widget content draws dark; null when nothing has been provided. */
val LocalWidgetDark = staticCompositionLocalOf<Boolean?> { null }

/**
 * Whether the widget should draw dark, from the user's appearance choice and the current time.
 * Null when the choice is unknown or follows the system.
 */
fun widgetDark(mode: String?, now: LocalTime): Boolean? =
    AppearanceMode.entries
        .firstOrNull { it.name == mode && it != AppearanceMode.System }
        ?.let { with(PreferenceUtils) { it.isQuietNow(now, false) } }

/** The value [LocalWidgetDark] holds when nothing has been provided. */
fun defaultWidgetDark(): Boolean? = null

/**
 * Widget colours as light and dark pairs taken from RoomTheme, built once and shared: the Kotlin
 * form of WidgetPalette.java, which reads the theme's colours as the Java fields they no longer are
 * (the theme's roles are Kotlin classes with Color properties now), so that file stays out of the
 * build.
 */
class WidgetPalette private constructor() {
    private val light = RoomTheme.LightScheme
    private val dark = RoomTheme.DarkScheme

    val ground = pair(light.card, dark.card)
    val edge = pair(light.edge, dark.edge)
    val ink = pair(light.ink, dark.ink)
    val inkSoft = pair(light.inkSoft, dark.inkSoft)
    val inkDim = pair(light.inkDim, dark.inkDim)

    /**
     * Accent and rule come from the Prism room's ink and fill, not from the base scheme like the
     * colours above.
     */
    val accent = pair(RoomTheme.colorFor(light, Room.Prism).ink, RoomTheme.colorFor(dark, Room.Prism).ink)
    val rule = pair(RoomTheme.colorFor(light, Room.Prism).fill, RoomTheme.colorFor(dark, Room.Prism).fill)
    val up = pair(light.up.ink, dark.up.ink)
    val down = pair(light.down.ink, dark.down.ink)
    val upWash = pair(light.up.wash, dark.up.wash)
    val downWash = pair(light.down.wash, dark.down.wash)

    /**
     * Colours are looked up by string name, so callers must use these exact keys. An unknown name
     * finds no entry.
     */
    val text: Map<String, DayNight> =
        mapOf("ink" to ink, "inkSoft" to inkSoft, "inkDim" to inkDim, "accent" to accent, "up" to up, "down" to down)

    /**
     * Only "up" and "down" have pill entries, and each one holds the ink colour together with its
     * wash.
     */
    val pills: Map<String, Pair<DayNight, DayNight>> = mapOf("up" to (up to upWash), "down" to (down to downWash))

    private fun pair(day: Color, night: Color) = DayNight(day.value.toLong(), night.value.toLong())

    companion object {
        @JvmField
        val INSTANCE = WidgetPalette()
    }
}
