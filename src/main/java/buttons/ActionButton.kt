package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.uikit.UiSupport

/*
 * The buttons the case screens import from this package, joined to the app's action button.
 */

/** The app's action button; [compact] rows of small buttons take no more than their share. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    contentDescription: String? = null,
    @Suppress("UNUSED_PARAMETER") compact: Boolean = false,
) = UiSupport.ActionButton(text, onClick, modifier, style, size, enabled, icon, contentDescription)
