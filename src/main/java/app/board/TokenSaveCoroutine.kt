/*
 * Saves a watch item of kind "token" with the given id and address through the owner's repository,
 * passing null as the last argument.
 */
package app.board

import kotlinx.coroutines.CoroutineScope

internal class TokenSaveCoroutine(
    private val owner: WatchViewModel,
    private val id: String,
    private val address: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.repository.saveWatchItem(id, "token", address, null)
    }
}
