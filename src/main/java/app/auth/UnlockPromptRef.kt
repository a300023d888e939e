package app.auth

import app.dashboard.AuthDestination
import app.ui.UnlockPrompt

/**
 * Returns a handle that asks for the screen lock before the stored session can be used to
 * finish signing in.
 */
internal fun unlockToFinish(
  unlockPrompt: UnlockPrompt,
  viewModel: AuthViewModel,
  onSignedIn: (AuthDestination) -> Unit,
): () -> Unit {
  fun promptUnlock() {
    unlockPrompt.show(
      "Unlock to finish signing in",
      "Your session is kept in a key that needs your screen lock",
    ) { viewModel.finishSignIn(onSignedIn) }
  }
  // Nothing is shown until the handle is called; finishSignIn runs only from the prompt's
  // callback.
  return ::promptUnlock
}
