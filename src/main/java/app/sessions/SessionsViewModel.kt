package app.sessions

import androidx.lifecycle.ViewModel

/**
 * A sessions form's view model as DispatchLambda kind 23 drives it (submit, with the busy flag
 * set first). Nothing builds that kind: the vault signs devices out through
 * `DevicesViewModel.signOutDevice`, so nothing implements it.
 */
abstract class SessionsViewModel : ViewModel() {
    abstract suspend fun submit()
}

/** Submits the form. */
suspend fun submitSessions(viewModel: SessionsViewModel) = viewModel.submit()
