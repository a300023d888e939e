/*
 * Records a watched flag for one event in the local alert database by running CaseStarUpdater,
 * stamped with the current time, through Room's performSuspending.
 */
package app.sync

import androidx.room.util.performSuspending
import app.store.WatchArmAction

class RecordEventAction(
    private val repository: WorldRepository,
    private val eventId: String,
    private val watched: Boolean,
) {
    suspend operator fun invoke() {
        // Write inside a transaction.
        performSuspending(repository.alertDb.database, false, true, app.store.CaseStarUpdater(System.currentTimeMillis(), eventId, watched))
    }
}
