package app.forms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth.AuthState
import app.auth.AuthViewModel
import app.ui.ButtonStyle

/*
 * The sign-in pieces callers import from this package, joined to the bodies that hold them.
 */

/** The sign-in card of the current step: fields, error and submit ([app.mapping.AuthStateContent]). */
@Composable
fun AuthForm(state: AuthState, viewModel: AuthViewModel, onAuthenticated: (Any?) -> Unit) =
    app.mapping.AuthStateContent(state, viewModel, onAuthenticated)

/** What the figures' states mean, and what works without an account ([app.mapping.DataStatusLegend]). */
@Composable
fun AuthFooter() = app.mapping.DataStatusLegend()

/** "Continue with Google", full width; [enabled] is false while a request is in flight. */
@Composable
fun GoogleSignInButton(enabled: Boolean, onClick: () -> Unit) =
    app.components.AppButton(
        text = "Continue with Google",
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        style = ButtonStyle.Outline,
        enabled = enabled,
    )

/** The unlock prompt that replaces the form while a saved session waits for the screen lock. */
@Composable
fun UnlockPanel(message: String?, onUnlock: () -> Unit, onCancel: () -> Unit) =
    app.auth.UnlockPanel(message, onUnlock, onCancel)
