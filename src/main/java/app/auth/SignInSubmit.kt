package app.auth

import app.dashboard.UserSession
import kotlinx.coroutines.flow.StateFlow

/** The sign-in form's state, as the sign-in button's handler reads it. */
val AuthViewModel.form: StateFlow<AuthState> get() = uiState

/** Runs the form's current step ([AuthStepProcessor]) on [form]; a finished sign-in goes to [onSignedIn]. */
suspend fun submitSignIn(viewModel: AuthViewModel, form: AuthState, onSignedIn: (UserSession) -> Unit) =
    AuthStepProcessor(viewModel, form, onSignedIn).process()
