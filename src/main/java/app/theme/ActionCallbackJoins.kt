@file:Suppress("UNCHECKED_CAST")

package app.theme

import app.auth.AuthSubmitJob
import app.auth.AuthViewModel
import app.auth.GoogleCredentialFetcher
import app.auth.SignInProvider
import app.board.RefreshTask
import app.preferences.AppearanceMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// What ActionCallbackLambda calls, under the names and in the forms it calls them.

/** The look in use and the way to change it, as the rail's pick (kind 0) names it. */
typealias FilterSet = Look

/** The way to change the look ([Look.onTheme]). */
val Look.callback: (AppearanceMode) -> Unit get() = onTheme

/** The Google sign-in the view model goes through ([AuthViewModel.google]). */
internal val AuthViewModel.googleClient: SignInProvider get() = google

/** True when Google sign-in can be offered ([SignInProvider.isEnabled]). */
fun SignInProvider.available(): Boolean = isEnabled()

/**
 * The Google sign-in job of [viewModel] through [picker], as [AuthViewModel.signInWithGoogle] runs it: a signed-in
 * session's id goes to [onSignedIn].
 */
internal fun AuthSubmitJob(viewModel: AuthViewModel, picker: GoogleCredentialFetcher, onSignedIn: Function1<*, *>): suspend CoroutineScope.() -> Unit = {
    AuthSubmitJob(viewModel.stateFlow, viewModel, picker) { session -> (onSignedIn as (String) -> Any?)(session.id) }.run()
}

/** Launches [block]'s refresh (the list back at its top). */
fun CoroutineScope.launch(block: RefreshTask): Job = launch { block.refresh() }
