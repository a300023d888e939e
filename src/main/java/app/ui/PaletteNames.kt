package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.dp
import app.mapping.pointOffset
import kotlin.math.abs

/*
 * The status tones of the roles, the chart's scrub marker, and the palette names that callers
 * import from app.ui by name.
 */

/** The roles' status tones as plain colours: danger from down, caution from watch, positive from up. */
class RoleTones(private val roles: VoltageRoles) {
    val danger: Color get() = roles.down.base
    val caution: Color get() = roles.watch.base
    val positive: Color get() = roles.up.base
}

/** Palette names callers import by name; the members of the same names are what they read. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Palette.pressedSurface: Color get() = this.pressedSurface

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Palette.markerColor: Color get() = this.markerColor

/**
 * The scrub marker of a line chart at point [index] of [series]: a vertical rule through the
 * point and a ringed dot on it, placed as the chart places its line.
 */
@Suppress("UNUSED_PARAMETER")
fun DrawScope.drawScrubMarker(measurer: TextMeasurer, color: Color, series: List<Double>, index: Int, palette: Palette) {
    val min = series.min()
    val range = (series.max() - min).takeIf { abs(it) > 1e-12 } ?: 1.0
    val point = pointOffset(series, index, min, range)
    drawLine(color.copy(alpha = 0.4f), Offset(point.x, 0f), Offset(point.x, size.height), strokeWidth = 1.dp.toPx())
    drawCircle(palette.card, radius = 5.dp.toPx(), center = point)
    drawCircle(color, radius = 3.5.dp.toPx(), center = point)
}

/** The palette's divider and edge, for callers that import them by name. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Palette.divider: Color get() = this.divider

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Palette.edge: Color get() = this.edge
