/*
 * Stores an enabled flag for one event in the settings database by running NoteAction through
 * Room's performSuspending.
 */
package app.sync

import androidx.room.util.performSuspending
import app.store.NoteAction

class TrackSyncEventAction(
    private val repository: WorldRepository,
    private val eventId: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        // Write inside a transaction.
        performSuspending(repository.settingsStore.database, false, true, NoteAction(eventId, enabled))
    }
}
