/*
 * Optimistically removes one watch entry from the view model's list, then asks the repository to
 * delete it on the IO dispatcher. The list is filtered inside whichever AlertResult variant holds
 * it and published before the request runs. Request progress and the message are reported through
 * mutableWatchers. If runRequestWithState yields null, the earlier snapshot is written back;
 * otherwise refresh reloads the list.
 */
@file:Suppress("UNCHECKED_CAST")

package app.dalvitia

import app.dashboard.WatchEntry
import app.mapping.runRequestWithState
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.sync.WatchKey
import app.sync.WatchKeys
import kotlinx.coroutines.withContext

suspend fun updateWatchStateSuspend(viewModel: WatchListViewModel, caseFile: WatchEntry) {
    // This snapshot is taken before the optimistic edit and is the value restored at the rollback
    // below.
    val currentState = viewModel.mutableState.value
    
    val removedCaseFile = caseFile
    val updatedState: AlertResult = when (currentState) {
        is Cached -> {
            // Entries are matched by id, so every entry sharing it is dropped; for example, ids
            // [a, b, a] with a removed leave [b].
            val updated = (currentState.value as List<WatchEntry>).filter { it.id != removedCaseFile.id }
            currentState.copy(value = updated)
        }
        is Live -> {
            val updated = (currentState.value as List<WatchEntry>).filter { it.id != removedCaseFile.id }
            Live(
                value = updated,
                at = currentState.at,
                provider = currentState.provider
            )
        }
        is Unavailable -> {
            // Unavailable holds a list only in lastKnown; when that is null there is nothing to
            // filter and the state is kept unchanged.
            val cached = currentState.lastKnown
            if (cached != null) {
                currentState.copy(
                    lastKnown = cached.copy(
                        value = (cached.value as List<WatchEntry>).filter { it.id != removedCaseFile.id }
                    )
                )
            } else currentState
        }
    }
    viewModel.mutableState.value = updatedState

    val removed = runRequestWithState(
        mutableSelection = viewModel.mutableWatchers,
        openedMessage = { "${removedCaseFile.displayName} is no longer watched." },
        request = {
            val repository = viewModel.repository
            val session = viewModel.getCurrentCase()
            val id = removedCaseFile.id
            // Build the normalized key the repository stores the watch under.
            val kind = removedCaseFile.kind.trim().lowercase()
            val chain = WatchKeys.normalizeChain(removedCaseFile.chain)
            var target = removedCaseFile.target.trim()
            if (WatchKeys.ADDRESS_PATTERN.matches(target)) {
                // Only targets matching ADDRESS_PATTERN are lowercased; any other target keeps its
                // case after trimming.
                target = target.lowercase()
            }
            val key = WatchKey(kind, chain, target)
            withContext(repository.ioDispatcher) {
                repository.removeWatch(key, session, id)
            }
        }
    )

    if (removed == null) {
        // Puts the pre-removal state back so the removed row appears again.
        viewModel.mutableState.value = currentState
    } else {
        // Reloads from the repository rather than keeping the locally filtered list.
        viewModel.refresh()
    }
}
