package app.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ButtonStyle

/** [AppButton] whose [description] is read out in place of its text. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonStyle = ButtonStyle.Filled,
    enabled: Boolean = true,
    description: String?,
) = AppButton(text, onClick, modifier, variant, enabled = enabled, contentDescription = description)
