package app.market

import app.sync.RecordEventAction
import kotlinx.coroutines.withContext

// Runs the repository action for a chain on the repository's IO dispatcher.
suspend fun refreshChainCases(
    viewModel: CaseViewModel,
    chain: String,
    force: Boolean,
) {
    // The force flag is passed through unchanged, and the caller stays suspended until the action
    // returns.
    withContext(viewModel.repository.ioDispatcher) {
        RecordEventAction(viewModel.repository, chain, force)()
    }
}
