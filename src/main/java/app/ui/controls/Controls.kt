package app.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.AccentColors
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.uikit.UiSupport

/*
 * The buttons callers import from this package, joined to the components.
 */

/** [ActionButton] for callers in compiled form: the arguments of UiSupport.voltageButton. */
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    style: ButtonStyle?,
    size: ButtonSize?,
    enabled: Boolean,
    accent: AccentColors?,
    icon: ImageVector?,
    label: String?,
    haptic: Boolean,
    fillWidth: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) = app.ui.components.AppButton(text, onClick, modifier, style, size, enabled, accent, icon, label, haptic, fillWidth, composer, changed, changed1, defaults)

@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    contentDescription: String? = null,
) = app.ui.components.AppButton(text, onClick, modifier, variant, size, enabled, icon, contentDescription)

/** [IconAction] for callers in compiled form: the arguments of UiSupport.iconButton. */
fun IconAction(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    tint: Long,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = UiSupport.iconButton(icon, label, onClick, modifier, enabled, tint, composer, changed, defaults)

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    app.ui.components.PrimaryButton(text, onClick, modifier, enabled)

/** An icon button whose [description] is read out. */
@Composable
fun ThemeButton(icon: ImageVector, description: String, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    app.ui.components.IconAction(icon, description, onClick, modifier, tint = tint)
