package app.sync

import androidx.room.withTransaction
import app.store.WatchDao
import app.store.WatchEntity
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.data.remote.dto.PrismWatchCreateRequest
import com.ixrerio.world.data.remote.dto.PrismWatchItemDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

/**
 * Reconciles the local watchlist with the server's, in both directions.
 */
class WatchlistSync(private val api: IxrerioApi, private val local: WatchDao) {

    /**
     * Remove one server-side item. Returns false when the server answers 404;
     * any other API error is rethrown.
     */
    suspend fun removeWatchItem(chain: String, id: String): Boolean = try {
        api.removeFromWatchlist(chain, id)
        true
    } catch (e: HttpException) {
        if (e.code() == 404) false else throw e
    }

    /**
     * Remove an item from the server. When the server no longer knows its id and a key
     * is given, every other server item sharing that watch key is removed instead.
     */
    suspend fun syncGroup(chain: String, id: String, key: WatchKey?) {
        // Siblings are searched only after a 404 and when a key is given.
        if (removeWatchItem(chain, id) || key == null) return
        val siblings = api.watchlist(chain).items
            .filter { !it.id.isBlank() && it.id != id && WatchKeys.fromServer(it) == key }
            .map { it.id }
        // A 404 on a sibling is ignored; any other error stops the remaining removals.
        for (sibling in siblings) removeWatchItem(chain, sibling)
    }

    /**
     * Pull, prune, then push, matching both sides by watch key (kind|chain|target).
     * A remote entry missing locally is stored under the server's id; a local entry
     * that was on the server and is no longer listed there is deleted; a local entry
     * never sent to the server is pushed. Returns the number of local changes and
     * failed pushes, or the failure that stopped the sync.
     */
    suspend fun syncWatchlist(chain: String): SyncResult {
        val locals = local.observeWatches().first()
        val remote = try {
            api.watchlist(chain).items.filter { !it.id.isBlank() }
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so cancellation is never reported as a sync
            // failure.
            throw e
        } catch (e: Exception) {
            return SyncLogger.syncFailure("watchlist read", e)
        }
        val remoteByKey = remote.groupBy { WatchKeys.fromServer(it) }
        val localByKey = locals.groupBy { WatchKeys.fromStored(it) }
        var additions = 0

        // Pull: remote entries are stored locally under the server's id, or merged into their local group.
        for ((key, group) in remoteByKey) {
            // Only the first remote entry per key is mirrored; remote duplicates are left as they
            // are.
            val dto = group.first()
            val mirrored = localByKey[key]
            if (mirrored == null) {
                val label = dto.label?.takeUnless(String::isBlank)
                    ?: dto.symbol?.takeUnless(String::isBlank)
                    ?: dto.target.take(10)
                // A newly pulled entry starts armed, never checked, and marked as on the server.
                local.upsert(WatchEntity(dto.id, dto.chain, dto.kind, dto.target, label, true, null, true))
                additions++
            } else if (upsertItem(mirrored, dto)) {
                additions++
            }
        }

        // Prune: a local element the server HAS and no longer lists is gone remotely.
        val pruned = localByKey.filterKeys { key -> key !in remoteByKey }
        for (group in pruned.values.filter { group -> group.any(WatchEntity::onServer) }) {
            local.deleteByIds(group.map(WatchEntity::id))
            additions++
        }

        // Push: local elements never sent to the server are created there.
        val toPush = pruned.values.filter { group -> group.none(WatchEntity::onServer) }
        var pushed = 0
        var failed = 0
        for (group in toPush) {
            val prototype = group.first()
            try {
                val key = WatchKeys.fromStored(prototype)
                val response = api.addToWatchlist(
                    chain,
                    PrismWatchCreateRequest(key.kind, key.chain, key.target, prototype.label),
                )
                if (upsertItem(group, response)) additions++
                pushed++
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val syncFailure = SyncLogger.syncFailure("watchlist push", e)
                // Transient, 401 and 403 abort the whole sync; local changes already made are
                // kept.
                if (syncFailure.isTransient || syncFailure.statusCode == 401 || syncFailure.statusCode == 403) {
                    return syncFailure
                }
                // 402 stops the push; everything not yet pushed counts as failed.
                if (syncFailure.statusCode == 402) {
                    // Example: 5 groups to push, one earlier failure, and the third group answers
                    // 402. With pushed=2 and failed=1 this returns 1 + (5 − 2) = 4; the current
                    // group is counted among the 3.
                    return SyncDone(additions, failed + (toPush.size - pushed))
                }
                // Failed groups still advance pushed, so the 402 remainder counts only groups not
                // yet attempted.
                pushed++
                failed++
            }
        }
        return SyncDone(additions, failed)
    }

    /** Writes a remote element into its local group, as ONE entity under the server's id; true when anything changed. */
    suspend fun upsertItem(group: List<WatchEntity>, dto: PrismWatchItemDto): Boolean {
        if (dto.id.isBlank() || group.isEmpty()) return false
        val updated = WatchEntity(
            id = dto.id,
            chain = dto.chain,
            kind = dto.kind,
            target = dto.target,
            label = dto.label?.takeUnless(String::isBlank) ?: group.first().label,
            armed = group.any(WatchEntity::armed),
            lastCheckedAt = group.mapNotNull(WatchEntity::lastCheckedAt).firstOrNull(),
            onServer = true,
        )
        // Skips the write only when the group is a single entity equal to the merged one; a group
        // of several is always collapsed.
        if (group.singleOrNull() == updated) return false
        // Replace the whole group with the merged entity in one transaction.
        local.database.withTransaction {
            // Deleting first lets the merged entity reuse an id already in the group; the
            // transaction keeps the group from vanishing unreplaced.
            local.deleteByIds(group.map(WatchEntity::id))
            local.upsert(updated)
        }
        return true
    }
}
