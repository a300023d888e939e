package app.sync

import app.store.CaseNoteEntity
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

/** Store a new entry under a fresh id, then mark its kind with the same timestamp. */
internal class CreateSessionJob(
    private val repository: WorldRepository,
    private val kind: String,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        // Read once so the new entry's updatedAt and the kind's mark carry the same value.
        val now = System.currentTimeMillis()
        val db = repository.alertDb
        db.insert(
            CaseNoteEntity(
                id = UUID.randomUUID().toString(),
                caseId = kind,
                body = title.trim(),
                writtenAt = now,
                synced = false,
            ),
        )
        db.markUpdated(now, kind)
    }
}
