package com.ixrerio.world.widget

import androidx.compose.runtime.staticCompositionLocalOf
import app.preferences.AppearanceMode
import app.preferences.PreferenceUtils
import java.time.LocalTime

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
