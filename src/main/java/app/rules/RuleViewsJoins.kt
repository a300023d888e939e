package app.rules

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import app.ui.AccentColors
import app.ui.AppTextField
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Palette
import app.ui.RoomTheme
import app.ui.components.voltageButton

/*
 * The forms RuleViews calls the theme, the text field and the button in.
 */

/** The palette in use ([RoomTheme.currentScheme]), read as a property. */
internal val RoomTheme.currentScheme: Palette
    @Composable @ReadOnlyComposable get() = current

/**
 * The line colour of a tone: an accent's [AccentColors.line], or a plain colour itself (the
 * palette's `note` and `muted` are plain colours).
 */
internal val Any.line: Color
    get() = if (this is AccentColors) line else this as Color

/** [app.ui.RoomTextField] with its text style and keyboard options. */
@Composable
internal fun RoomTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
) = AppTextField(value, onValueChange, modifier, null, placeholder, textStyle = textStyle, keyboardOptions = keyboardOptions)

/** [app.controls.RoomButton] with a leading [icon]. */
@Composable
internal fun RoomButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Filled,
    size: ButtonSize = ButtonSize.Regular,
    enabled: Boolean = true,
    description: String? = null,
    icon: ImageVector,
) = voltageButton(text, onClick, modifier, style, size, enabled, icon, label = description)
