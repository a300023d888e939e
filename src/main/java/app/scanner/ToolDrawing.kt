package app.scanner

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui.AccentColors

/** A line in the [accent]'s solid colour. */
internal fun DrawScope.drawLine(accent: AccentColors, start: Offset, end: Offset, strokeWidth: Float) =
    drawLine(accent.solid, start, end, strokeWidth)
