/*
 * Copies a SentinelEvent field by field into an EventEntity, saves it, then prunes the events
 * table using a cutoff computed from the current clock.
 */
package app.sync

import app.dashboard.SentinelEvent
import app.store.EventEntity
import kotlinx.coroutines.CoroutineScope

/** Store one event locally, then drop stored events older than thirty days. */
internal class SaveEntryJob(
    private val repository: WorldRepository,
    private val draft: SentinelEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        val db = repository.eventsDb
        // raisedAt is converted from an Instant to epoch milliseconds, the same unit as the cutoff
        // computed below.
        db.save(
            EventEntity(
                id = draft.id,
                watchId = draft.watchId,
                channel = draft.channel,
                title = draft.title,
                body = draft.body,
                evidence = draft.evidence,
                deepLink = draft.deepLink,
                raisedAt = draft.raisedAt.toEpochMilli(),
                read = draft.read,
            ),
        )
        // 30 days in milliseconds.
        val cutoff = System.currentTimeMillis() - 2_592_000_000L
        db.deleteOlderThan(cutoff)
    }
}
