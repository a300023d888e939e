/*
 * Runs one watch-list write for a token and reports it through the view model's action flow:
 * Loading first, then a Done message or an error state. The session is read once before the write,
 * and when none is available the token is still synced without one and the message says it is
 * watched on this phone.
 */
package app.board

import app.mapping.toErrorState
import app.preferences.AvailableSession
import app.quote.Done
import app.quote.Idle
import app.quote.Loading
import app.sync.normalizeChain
import kotlinx.coroutines.CancellationException

/** Adds a token to the watch list and publishes the outcome on [WatchViewModel.action]. */
internal class AddWatchAction(
    private val viewModel: WatchViewModel,
    private val chain: String,
    private val slug: String,
    private val symbol: String,
) {
    suspend fun run() {
        val session = (viewModel.repository.currentSession() as? AvailableSession)?.session
        val action = viewModel.action
        action.value = Loading
        val result = try {
            viewModel.repository.syncCatalog(
                session = session,
                address = "token",
                network = chain.normalizeChain(),
                slug = slug,
                displayName = symbol,
            )
            Done(
                title = symbol,
                body = if (session != null) "$symbol is on your watch list." else "$symbol is watched on this phone.",
            )
        } catch (failure: CancellationException) {
            // Cancellation resets the action state before propagating.
            viewModel.action.value = Idle
            throw failure
        } catch (failure: Exception) {
            // The CancellationException clause must stay above this one, because
            // CancellationException is itself an Exception and would otherwise become an error
            // state instead of ending the coroutine.
            failure.toErrorState()
        }
        action.value = result
    }
}
