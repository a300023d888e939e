/*
 * Removes stored watch entries that match the query or watch key. When a session exists, it first
 * asks the server to sync the group and rethrows HTTP and I/O failures as app exceptions.
 */
package app.sync

import app.dashboard.UserSession
import java.io.IOException
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

internal class FilteredItemsLoader(
    private val repository: WorldRepository,
    private val filter: WatchKey?,
    private val session: UserSession?,
    private val query: String,
) {
    suspend fun load() {
        // The stored list is read once, before the server call, so the deletion set is a snapshot
        // taken at that point.
        val normalized = repository.settingsStore.observeWatches().first()
        // With a session the server removal runs first; a server failure aborts
        // the local delete below.
        if (session != null) {
            try {
                val authorization = repository.bearerHeader(session)
                repository.prismRepo.syncGroup(authorization, query, filter)
            } catch (error: HttpException) {
                throw repository.toAppError(error)
            } catch (error: IOException) {
                throw AppException("Check your connection and try again.")
            }
        }
        // An item matches when its id equals the query, or, only if a filter was given, when its
        // stored watch key equals that filter.
        val matching = normalized.filter { item ->
            item.id == query ||
                (filter != null && WatchKeys.fromStored(item) == filter)
        }
        repository.settingsStore.deleteByIds(matching.map { it.id })
    }
}
