package app.sync

import app.coroutines.DispatchAction
import app.store.NoteAction

class TrackSyncEventAction(
    private val repository: WorldRepository,
    private val eventId: String,
    private val enabled: Boolean,
) {
    /**
     * Goes to settingsStore, not caseStore, and records no timestamp.
     */
    suspend operator fun invoke() {
        // Write inside a transaction.
        DispatchAction(
            NoteAction(eventId, enabled),
            repository.settingsStore.db,
            false,
            true,
        )
    }
}
