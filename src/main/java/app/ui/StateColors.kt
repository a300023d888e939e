package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours a shape moves between as its state animates: its container's and its border's, at
 * the start (progress 0) and at the end (progress 1).
 */
class StateColors(
    val containerStart: Color,
    val containerEnd: Color,
    val borderStart: Color,
    val borderEnd: Color,
)
