package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

/** A small swatch that [drawer] paints. */
@Composable
fun Swatch(modifier: Modifier, drawer: (DrawScope) -> Unit) {
    Box(modifier.drawBehind(drawer))
}
