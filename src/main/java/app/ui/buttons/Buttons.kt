package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.AccentColors
import app.ui.ButtonSize
import app.ui.ButtonStyle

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
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Ghost,
    size: ButtonSize = ButtonSize.Regular,
) = app.ui.components.RoomButton(text, onClick, modifier, style, size)
