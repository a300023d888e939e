/*
 * Saves a watch item on the device first, then, if the user is signed in, adds it to the remote
 * watchlist and merges the server's reply into the stored watches. The kind, chain and target are
 * normalised first so the remote request and the stored-watch lookup use the same key. A network
 * failure after the local save raises an error saying the item stayed on the device.
 */
package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.PrismWatchCreateRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.IOException
import retrofit2.HttpException

suspend fun addToWatchlistSync(repo: WorldRepository, chain: String, title: String, target: String, externalId: String, session: UserSession?) {
    // RuleSaver runs on the IO dispatcher and finishes before the session check, so signed-out
    // users still keep the item locally.
    withContext(repo.ioDispatcher, RuleSaver(title, chain, target, repo, externalId))
    if (session == null) return
    val kind = title.trim().lowercase()
    val normalizedChain = WatchKeys.normalizeChain(chain)
    // Targets matching ADDRESS_PATTERN are lowercased, so the same address typed in any case gives
    // one key; other targets keep their case.
    val normalizedTarget = target.trim().let {
        if (WatchKeys.ADDRESS_PATTERN.matches(it)) it.lowercase() else it
    }
    val key = WatchKey(kind, normalizedChain, normalizedTarget)
    try {
        val dto = repo.api.addToWatchlist(repo.bearerHeader(session), PrismWatchCreateRequest(kind, normalizedChain, normalizedTarget, externalId))
        val current = repo.settingsStore.observeWatches().first()
        // Only stored watches whose key equals this one are passed to upsertItem with the server's
        // item.
        val existing = current.filter { WatchKeys.fromStored(it) == key }
        repo.prismRepo.upsertItem(existing, dto)
    } catch (q: HttpException) {
        // A conflict means the item is already on the remote watchlist.
        if (q.code() != 409) throw repo.toAppError(q)
    } catch (e: IOException) {
        // Only IOException gets this message; other exceptions propagate unchanged.
        throw AppException("Saved on this device. Your account could not be updated. Check your connection.")
    }
}
