/*
 * Renders the auth form in a column. When showCredentials is true it shows a name field (Register
 * step only), an email field with a suggestion row, and a password field; otherwise it shows one
 * code field. Every field writes straight back through a viewModel setter, and both Done keyboard
 * actions and the button call the same onSubmit. Under the inputs it shows any error with a
 * step-based title, then any notice, then a full-width submit button driven by busy and step.
 */
package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.ui.AppTextStyles
import app.ui.InputField
import app.ui.Spacing
import app.mapping.CaptionText
import app.mapping.EmailSuggestion
import app.ui.components.ErrorMessage
import app.ui.components.PrimaryButton

/** Card body of the auth screen: credential or code fields, error and notice, and the submit button. */
@Composable
internal fun ColumnScope.AuthScreenContent(
    showCredentials: Boolean,
    state: AuthState,
    viewModel: AuthViewModel,
    onSubmit: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.large)) {
        if (showCredentials) {
            if (state.step == AuthStep.Register) {
                InputField(
                    state.name,
                    viewModel::setName,
                    "Name",
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    contentType = ContentType.PersonFullName,
                )
            }
            // The email field and its suggestion share an inner column with medium spacing, so the
            // suggestion sits closer to the email field than the large gap between fields.
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                InputField(
                    state.email,
                    viewModel::setEmail,
                    "Email",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    placeholder = "you@example.com",
                    contentType = ContentType.EmailAddress + ContentType.Username,
                )
                // Gets the same setter as the field, so choosing a suggestion replaces the typed
                // email.
                EmailSuggestion(state.email, viewModel::setEmail)
            }
            // Done submits from here. Registering uses the NewPassword content type so autofill
            // treats the field as a new password rather than a stored one.
            InputField(
                state.password,
                viewModel::setPassword,
                "Password",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                contentType = if (state.step == AuthStep.Register) ContentType.NewPassword else ContentType.Password,
                isPassword = true,
            )
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                // Uses a numeric password keyboard, spacing of three times the tracking and the
                // SMS one-time-code content type.
                InputField(
                    state.code,
                    viewModel::setCode,
                    "Code",
                    textStyle = AppTextStyles.input.copy(letterSpacing = AppTextStyles.tracking * 3),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                    placeholder = "digits only",
                    contentType = ContentType.SmsOtpCode,
                )
            }
        }
        // The title comes from the step's ordinal, so it depends on the declaration order of
        // AuthStep; reordering its constants changes which title each step shows.
        state.error?.let { error ->
            val title = when (state.step.ordinal) {
                0 -> "Not signed in"
                1 -> "No account yet"
                else -> "Not verified"
            }
            ErrorMessage(title, error)
        }
        // Shown independently of the error, so both can appear together.
        state.notice?.let { notice ->
            CaptionText(notice)
        }
        // Busy is checked before the step, so while a request runs the label reads Working and the
        // button is disabled. Any step other than Register or SignIn gets Verify.
        PrimaryButton(
            if (state.busy) {
                "Working\u2026"
            } else if (state.step == AuthStep.Register) {
                "Create account"
            } else if (state.step == AuthStep.SignIn) {
                "Sign in"
            } else {
                "Verify"
            },
            onSubmit,
            Modifier.fillMaxWidth(),
            enabled = !state.busy,
        )
    }
}
