/*
 * Starts a store's update handling: after a call on the init task's job, it collects the
 * coordinator's conflated updates with a StateCollector.
 */
package app.flow

import app.stream.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

internal class StoreStarter(private val store: EntityScreenState) {

    suspend operator fun invoke(scope: CoroutineScope) {
        (store.initTask.job as h6.s_2).f0()
        store.coordinator().updates.conflate().collect(StateCollector(3, store))
    }
}
