package com.ixrerio.world.widget

import com.ixrerio.world.R

/**
 * How current the widget's read is, derived on read by [PulseWidget.freshnessOf]: its glyph, the
 * colour of that glyph, the colour of the regime sentence, and the rule drawable (null draws a plain
 * bar in the rule colour).
 */
enum class Freshness(val glyph: Int, val tone: DayNight, val sentence: DayNight, val rule: Int?) {
    Live(R.drawable.ic_fresh_live, WidgetPalette.INSTANCE.accent, WidgetPalette.INSTANCE.ink, null),
    Cached(R.drawable.ic_fresh_cached, WidgetPalette.INSTANCE.inkSoft, WidgetPalette.INSTANCE.inkSoft, null),
    Unavailable(R.drawable.ic_fresh_unavailable, WidgetPalette.INSTANCE.inkDim, WidgetPalette.INSTANCE.inkDim, null),
}
