package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * A board row's ground: [background], then [flashColor] at [flashAlpha] while it flashes; a
 * [highlighted] row is set off from the row above by a line in [flashColor].
 */
fun DrawScope.drawRowBackground(background: Color, highlighted: Boolean, flashColor: Color, flashAlpha: MutableState<Float>) {
    drawRect(background)
    val alpha = flashAlpha.value.coerceIn(0f, 1f)
    if (alpha > 0f) drawRect(flashColor, alpha = alpha)
    if (highlighted) drawRect(flashColor, size = Size(size.width, 1.dp.toPx()))
}

/** A row's swipe actions: a swipe one way watches it ([onWatch]), the other opens a case ([onCase]). */
@Composable
fun Modifier.rowActions(onWatch: () -> Unit, onCase: () -> Unit, watchLabel: String, caseLabel: String): Modifier =
    swipeActions(onWatch, onCase, watchLabel, caseLabel)
