package com.ixrerio.world.widget

import androidx.compose.ui.graphics.Color
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider

/** One widget colour as a light and a dark value (packed colour values, as Color.value gives them), resolved by the launcher's night mode. */
class DayNight(val day: Long, val night: Long) {
    fun provider(): ColorProvider = ColorProvider(Color(day.toULong()), Color(night.toULong()))
}
