/*
 * Fetches a rewind reading by id on the repository's IO dispatcher and, when none is found, clears
 * the owner's anchor if it still holds that id.
 */
package app.board

import app.rewind.RewindReading
import app.sync.FetchByIdCall
import kotlinx.coroutines.withContext

internal class ClearMatchingCoroutine(
    private val owner: WatchViewModel,
) {
    suspend operator fun invoke(duration: Long?): RewindReading? {
        // A null id means there is nothing to fetch, and the anchor is left untouched.
        if (duration == null) {
            return null
        }
        val repository = owner.repository
        val result = withContext(repository.ioDispatcher) {
            FetchByIdCall(repository, duration)(this)
        }
        if (result != null) {
            return result
        }
        // Nothing found for this id: drop it if it is still the current anchor.
        if (owner.anchorFlow.value == duration) {
            owner.anchorFlow.value = null
            return null
        }
        return null
    }
}
