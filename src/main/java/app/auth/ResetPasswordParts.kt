package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.Dp
import app.ui.RoomTheme
import app.ui.TabularTextStyles

/** A one-pixel rule between the groups of the reset form. */
@Composable
internal fun Hairline() {
    HorizontalDivider(thickness = Dp.Hairline, color = RoomTheme.scheme.inkSoft.copy(alpha = 0.3f))
}

/** A masked password input; the keyboard's action key runs [onImeAction]. */
@Composable
internal fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    enabled: Boolean,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: () -> Unit = {},
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
        keyboardActions = KeyboardActions(onAny = { onImeAction() }),
    )
}

/** How hard the typed password is to guess, from its length and the kinds of characters in it. */
@Composable
internal fun PasswordStrength(password: String) {
    // Nothing typed, nothing said.
    if (password.isEmpty()) return
    val kinds = listOf(
        password.any { it.isLowerCase() },
        password.any { it.isUpperCase() },
        password.any { it.isDigit() },
        password.any { !it.isLetterOrDigit() },
    ).count { it }
    val scheme = RoomTheme.scheme
    val (label, colour) = when {
        password.length < 8 -> "Too short: use at least 8 characters." to scheme.down.ink
        password.length >= 12 && kinds >= 3 -> "Strong." to scheme.up.ink
        else -> "Fair. A longer mix of letters, numbers and symbols is stronger." to scheme.inkSoft
    }
    Text(label, color = colour, style = TabularTextStyles.metaStyle)
}

/** A plain outlined button with a monospaced label. */
@Composable
internal fun MonoButton(text: String, onClick: () -> Unit, enabled: Boolean, modifier: Modifier) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text, fontFamily = FontFamily.Monospace)
    }
}
