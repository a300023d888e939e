package app.ui.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Keeps a press's ripple inside [shape]. */
fun Modifier.pressFeedback(shape: Shape): Modifier = clip(shape)
