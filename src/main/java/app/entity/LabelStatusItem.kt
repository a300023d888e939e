package app.entity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A single-line status in the list flow (loading / missing / empty).
 */
@Composable
internal fun LabelStatusItem(text: String, danger: Boolean) {
    // Every caller shown passes danger = false, so the secondary text colour is used.
    Text(
        text = text,
        style = TypographyStyle.bodyMedium,
        color = if (danger) StatusColor.red else StatusColor.textSecondary,
        modifier = LabelScreens.screenModifier,
    )
}
