/*
 * Shows a status sentence in body style with the list's screen modifier. The danger flag switches
 * its colour from the theme's secondary text to the error colour.
 */
package app.entity

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.ui.RoomTheme
import androidx.compose.runtime.Composable

/**
 * A single-line status in the list flow (loading / missing / empty).
 */
@Composable
internal fun LabelStatusItem(text: String, danger: Boolean) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        color = if (danger) MaterialTheme.colorScheme.error else RoomTheme.colors.textSecondary,
        modifier = LabelScreens.screenModifier,
    )
}
