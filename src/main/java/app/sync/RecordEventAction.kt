package app.sync

import app.coroutines.DispatchAction
import app.store.WatchArmAction

class RecordEventAction(
    private val repository: WorldRepository,
    private val eventId: String,
    private val watched: Boolean,
) {
    /**
     * Time is taken at call time and written with the event id and flag to caseStore.
     */
    suspend operator fun invoke() {
        // Write inside a transaction.
        DispatchAction(
            WatchArmAction(System.currentTimeMillis(), eventId, watched),
            repository.caseStore.db,
            false,
            true,
        )
    }
}
