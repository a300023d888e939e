package app.sync

import app.boot.LongKeySerializersModuleBuilder as AppLambda
import app.store.LocalStoreDb
import app.sync.StoreQueries as StoreFunctions

suspend fun refreshSavedItems(repo: WorldRepository) {
    val dao = (repo.eventsDb as LocalStoreDb).dao
    val dispatcherHelper = StoreFunctions
    // Read the pending ids first, then clear them in a transaction.
    val ids: List<String> = dispatcherHelper.query(AppLambda(4), dao, true, false) as List<String>
    dispatcherHelper.query(AppLambda(5), dao, false, true)
    // Queues the ids captured before the clear, since the store no longer holds them.
    repo.enqueueSyncIds(ids)
}
