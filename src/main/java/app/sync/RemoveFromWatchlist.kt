/*
 * Deletes the slug through StoreQueries using StoreAction kind 5, then queues that slug for sync.
 */
package app.sync

import app.store.LocalStoreDb
import app.store.StoreAction
import app.sync.StoreQueries as StoreFunctions

suspend fun removeFromWatchlist(repo: WorldRepository, slug: String) {
    val dao = (repo.eventsDb as LocalStoreDb).dao
    val dispatcherHelper = StoreFunctions
    dispatcherHelper.query(StoreAction(slug, 5), dao, false, true)
    repo.enqueueSyncIds(listOf(slug))
}
