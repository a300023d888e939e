package app.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.components.AppComponents
import app.ui.components.voltageButton

/*
 * The buttons and controls callers import from this package, joined to the components.
 */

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

/** A button whose [description] is read out in place of its text. */
@Composable
fun PrismButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    description: String? = null,
) = voltageButton(text, onClick, modifier, style, size, enabled, label = description)

/** A button whose [description] is read out in place of its text. */
@Composable
fun RoomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    description: String? = null,
) = voltageButton(text, onClick, modifier, style, size, enabled, label = description)

@Composable
fun RoomIconButton(icon: ImageVector, label: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    app.ui.components.IconAction(icon, label, onClick, modifier, enabled)

/** The segmented control under the names the rule editor uses. */
object SegmentedControls {
    @Composable
    fun SegmentedControl(selectedIndex: Int, labels: List<String>, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) =
        AppComponents.SegmentedControl(labels, selectedIndex, onSelect, modifier, null, null, currentComposer, 0, 0x10 or 0x20)
}
