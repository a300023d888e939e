/*
 * Draws the reset-password form in Compose: ResetPasswordScreen collects ResetState from the view
 * model's StateFlow and sends each field edit back through setPassword or setConfirm. Both the
 * confirmation field's keyboard action and the button call submit with the link's token and email.
 * MatchStatus gives live feedback under the confirmation field, and ShowHint is a second entry
 * point to it. Navigation away happens only through onDone, once the view model reports a non-null
 * done value.
 */
@file:JvmName("ResetPasswordScreens")
@file:JvmMultifileClass

package app.auth

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.mapping.ScreenScaffold
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles

private val MatchDotSize = 8.dp

/** Shows whether the new password and confirmation agree yet. */
@Composable
fun MatchStatus(target: String, typed: String) {
    // An empty confirmation shows no hint at all, so the line appears only after the first typed
    // character.
    if (typed.isEmpty()) return
    val match = typed == target
    val scheme = RoomTheme.scheme
    // The label depends only on length and equality. With target "abcd", typed "ab" gives "Not the
    // same yet." in soft ink, and "abcde" or "abce" gives "These two are different." A shorter
    // confirmation counts as unfinished even when it is not a prefix of the target.
    val (label, colour) = when {
        match -> "The two match." to scheme.up.ink
        !match && typed.length < target.length -> "Not the same yet." to scheme.inkSoft
        else -> "These two are different." to scheme.down.ink
    }
    // clearAndSetSemantics replaces the row's children in the accessibility tree, so a screen
    // reader announces only the label once and never the dot.
    Row(
        modifier = Modifier
            .padding(start = Spacing.indent)
            .clearAndSetSemantics { contentDescription = label },
        horizontalArrangement = Arrangement.spacedBy(Spacing.gap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Canvas(Modifier.size(MatchDotSize)) {
            // The shape carries the state as well as the colour: a filled dot means a match, and a
            // 1 dp outlined ring means a mismatch.
            if (match) drawCircle(colour) else drawCircle(colour, style = Stroke(width = 1.dp.toPx()))
        }
        Text(text = label, color = colour, style = TabularTextStyles.metaStyle)
    }
}

@Composable
fun ResetPasswordScreen(
    token: String,
    email: String,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ResetPasswordViewModel = viewModel(),
    onBack: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    // Drop control and other hidden characters and cap the length before showing the address.
    val cleanedEmail = email.filter { !Character.isISOControl(it) && it !in InvisibleCharacters.invisibleChars }.trim()
    // A cleaned address of 70 characters becomes its first 64 plus an ellipsis. The raw email, not
    // this shortened one, is what goes to submit.
    val shownEmail = if (cleanedEmail.length > 64) cleanedEmail.take(64) + "\u2026" else cleanedEmail
    ScreenScaffold("New password", modifier, onBack) {
        // Keyed on done, so the effect reruns only when done changes and calls onDone once a
        // success message arrives.
        LaunchedEffect(state.done) {
            if (state.done != null) onDone()
        }
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.gap)) {
            Text(
                text = "Choose a new password for ${shownEmail.ifBlank { "your account" }}.",
                style = TabularTextStyles.metaStyle,
                color = RoomTheme.scheme.inkSoft,
            )
            Hairline()
            PasswordField(
                value = state.password,
                onValueChange = viewModel::setPassword,
                label = "New password",
                enabled = !state.busy,
                imeAction = ImeAction.Next,
            )
            PasswordStrength(state.password)
            Hairline()
            PasswordField(
                value = state.confirm,
                onValueChange = viewModel::setConfirm,
                label = "Confirm new password",
                enabled = !state.busy,
                onImeAction = { viewModel.submit(token, email) },
            )
            MatchStatus(target = state.password, typed = state.confirm)

            // Shows validation and server errors, which stay until the next successful validation
            // clears them.
            state.error?.let {
                Text(it, color = RoomTheme.scheme.down.ink, style = TabularTextStyles.metaStyle)
            }
            MonoButton(
                text = "Change password",
                onClick = { viewModel.submit(token, email) },
                enabled = !state.busy && state.password.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** The hint under the confirmation: whether it matches the new password yet ([MatchStatus]). */
@Composable
fun ShowHint(target: String, typed: String) = MatchStatus(target, typed)
