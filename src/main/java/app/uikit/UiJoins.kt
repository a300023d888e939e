@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Elevation
import app.ui.PressDepth
import app.ui.components.AppComponents

/*
 * The names callers import from this package for members of UiSupport and AppComponents, in the
 * forms they call them.
 */

/**
 * [UiSupport.voltagePress] for callers that pass a surface [Elevation]: a raised surface presses
 * in by [PressDepth.One], and a flat one (or none) does not move.
 */
fun UiSupport.Companion.voltagePress(
    modifier: Modifier,
    onClick: Function0<Unit>,
    onClickLabel: String,
    shape: Shape?,
    elevation: Elevation?,
    enabled: Boolean,
    color: Color?,
    role: Role?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): Modifier {
    val depth = if (elevation == null || elevation.depth == 0.dp) PressDepth.None else PressDepth.One
    return voltagePress(modifier, onClick, onClickLabel, shape, depth, enabled, color, role, composer, changed, defaults)
}

/** A hint under a card's heading: caption text in the secondary ink. */
@Composable
fun HintText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) =
    app.ui.CaptionText(text, modifier, Color.Unspecified, maxLines)

/** An empty box that takes [modifier]'s space, as a filler cell. */
@Composable
fun drawBoxContainer(modifier: Modifier) = UiSupport.emptyLayout(modifier, currentComposer)

/** A change as a signed percent badge, for callers in compiled form. */
fun changeLabel(change: Double?, modifier: Modifier?, composer: Composer, changed: Int) =
    AppComponents.PercentChangeBadge(change, modifier, composer, changed)

/** A change as signed percent text, as [changeLabel] shows it. */
fun formatPercent(value: Double): String = AppComponents.formatPercentChange(value)

/** A text button of [style] and [size]; [accessibilityLabel] is read out in place of the text. */
@Composable
fun drawTextButton(
    label: String,
    onClick: () -> Unit,
    size: ButtonSize,
    style: ButtonStyle,
    enabled: Boolean,
    accessibilityLabel: String?,
) = app.theme.RoomButton(label, onClick, style = style, size = size, enabled = enabled, contentDescription = accessibilityLabel)
