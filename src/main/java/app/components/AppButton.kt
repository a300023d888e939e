package app.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.components.voltageButton

/**
 * A button in [style] and [size], read out as [contentDescription] when given. While [loading] (its
 * action is running) it can't be pressed again.
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    contentDescription: String? = null,
    loading: Boolean = false,
) = voltageButton(text, onClick, modifier, style, size, enabled && !loading, label = contentDescription)
