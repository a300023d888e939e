/*
 * Sets the owner's flag to true while alerts sync through the repository, then resets it.
 */
package app.board

import kotlinx.coroutines.CoroutineScope

internal class LoadingFlagCoroutine(
    private val owner: WatchViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.flagFlow.value = true
        owner.repository.syncAlerts()
        owner.flagFlow.value = false
    }
}
