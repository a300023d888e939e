package com.ixrerio.world.data.work

import androidx.hilt.work.HiltWorker
import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.dashboard.Investigation
import app.dashboard.SentinelEvent
import kotlinx.coroutines.flow.first
import app.quote.Live
import app.notify.SentinelNotifier
import app.preferences.AvailableSession
import app.preferences.PlayServicesReady
import app.preferences.PulseContent
import app.store.LocalStore
import app.sync.SyncFailure
import app.sync.WorldRepository
import java.time.Instant
import java.util.UUID

/**
 * Background scan of the armed watches.
 *
 * With a connected session, the session and account are synced and the work
 * is retried when either sync failed transiently. Otherwise every armed watch
 * reloads its investigation, and the first signal of a non-empty result
 * becomes an event with a deterministic id (watch id plus the joined signals),
 * so a case that is already stored is neither written nor notified again.
 */
@HiltWorker
class WatchSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: WorldRepository,
    private val events: LocalStore,
    private val notifier: SentinelNotifier,
) : CoroutineWorker(context, params) {

    /**
     * A PulseContent state ends the run as success and a PlayServicesReady state asks for a retry;
     * neither syncs nor scans.
     */
    override suspend fun doWork(): Result {
        val preferences = repository.sessionStore.store
        // The read holds the preferences object's monitor, so other code locking that same object
        // cannot interleave with it.
        val state = synchronized(preferences) { preferences.load(false) }
        if (state is PulseContent) return Result.success()
        if (state is PlayServicesReady) return Result.retry()
        val session = (state as? AvailableSession)?.session
        // With a session, only the two syncs run and the watch scan is skipped.
        if (session != null) {
            // Both syncs run one after the other; a transient failure in
            // either one retries the whole work.
            val results = listOf(
                repository.loadSession(session),
                repository.loadAccount(session),
            )
            // A failure that is not transient still reports success, so it is never retried.
            return if (results.any { it is SyncFailure && it.isTransient }) {
                Result.retry()
            } else {
                Result.success()
            }
        }
        // Takes one snapshot of the flow; disarmed watches are never scanned.
        val watches = repository.observeSession().first().filter { it.armed }
        if (watches.isEmpty()) return Result.success()

        // A watch without a Live result or without signals is skipped and does not fail the run.
        watches.forEach { watch ->
            val pulse = repository.loadInvestigation(
                watch.chain,
                watch.kind,
                watch.target,
            ) as? Live ?: return@forEach
            val report = pulse.value as Investigation
            val signals = report.signals
            if (signals.isEmpty()) return@forEach

            // The headline uses only the first signal, but the id hashes every label. Watch id
            // "w1" with labels A, B gives the name "w1:A, B", so a changed or reordered list
            // yields a new id and a new event.
            val signal = signals.first()
            val event = SentinelEvent(
                id = UUID.nameUUIDFromBytes(
                    "${watch.id}:${signals.joinToString { it.label }}".toByteArray(),
                ).toString(),
                watchId = watch.id,
                channel = "sentinel_watch",
                title = "${watch.label}: ${signal.label}",
                body = signal.detail,
                evidence = "${signal.source}, ${report.generatedAt}",
                deepLink = "ixrerio://case/${watch.chain}/${watch.target}",
                raisedAt = Instant.now(),
                read = false,
            )
            // An incident that is already stored is not written or notified again.
            if (events.byAlert(watch.id).first().any { it.id == event.id }) return@forEach

            repository.updateAlert(event)
            notifier.show(event, System.currentTimeMillis())
        }
        // Reports success even when every watch was skipped.
        return Result.success()
    }
}
