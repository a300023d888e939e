package app.flow

import app.stream.StateCollector
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

internal class StoreStarter(private val store: EntityScreenState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (store.initTask.job as CompletableDeferred<*>).await()
        // Conflate keeps only the latest update when the collector falls behind.
        store.coordinator().updates.conflate().collect(StateCollector(3, store))
    }
}
