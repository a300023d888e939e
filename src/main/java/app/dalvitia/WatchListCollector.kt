/*
 * Saves the entry's chain, kind and target as a repository watch item with no investigation,
 * reporting progress and the opened message through the view model's mutableSelection.
 */
package app.dalvitia

import app.dashboard.WatchEntry
import app.mapping.runRequestWithState

suspend fun watchListCollector(viewModel: WatchListViewModel, caseFile: WatchEntry) {
    runRequestWithState(
        mutableSelection = viewModel.mutableSelection,
        openedMessage = { "Case file opened for ${caseFile.displayName}." },
        request = {
            viewModel.repository.saveWatchItem(
                chain = caseFile.chain,
                kind = caseFile.kind,
                target = caseFile.target,
                investigation = null
            )
        }
    )
}
