/*
 * Reads the settings once and stops early when the digest channel is off or today is already
 * marked. Otherwise it takes a live or cached alert snapshot from the repository, turns it into
 * one event, stores that event, shows it, and only then marks the day as posted. An unavailable
 * snapshot asks WorkManager to retry.
 */
package com.ixrerio.world.data.work

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.notify.SentinelNotifier
import app.preferences.AppPreferences
import app.preferences.dataStore
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.sync.WorldRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import app.dashboard.PrismSnapshot
import app.dashboard.SentinelEvent

/**
 * When the `sentinel_digest` channel is enabled, records once per day one
 * digest `SentinelEvent` from the current regime and announces it.
 */
@HiltWorker
class DigestWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: WorldRepository,
    private val preferences: AppPreferences,
    private val notifier: SentinelNotifier,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val prefs = preferences.settings.first()
        if ("sentinel_digest" !in prefs.pushChannels) return Result.success()
        // This is the epoch day in the device's default time zone, compared with the stored day so
        // at most one digest is marked per calendar day.
        val today = LocalDate.now().toEpochDay()
        if (prefs.digestPostedDay == today) return Result.success()

        val snapshot = when (val read = repository.syncAlerts()) {
            is Live -> read.value as PrismSnapshot
            is Cached -> read.value as PrismSnapshot
            is Unavailable -> return Result.retry()   // no fresh regime to summarize
        }
        // The id comes from the day, e.g. epoch day 19800 gives "digest-19800", so every digest
        // built on one day shares an id.
        val digest = SentinelEvent(
            id = "digest-$today",
            watchId = null,
            channel = "sentinel_digest",
            title = snapshot.regimeLabel,
            body = snapshot.regimeSummary,
            evidence = "${snapshot.source}, ${snapshot.sampleSize} ranked assets",
            deepLink = "ixrerio://pulse",
            raisedAt = Instant.now(),
            read = false,
        )
        // Persist before announcing.
        repository.updateAlert(digest)
        notifier.show(digest, System.currentTimeMillis())
        // Marking the day last means a throw while storing or showing leaves it unmarked, so a
        // later run builds the digest again.
        preferences.context.dataStore.edit { it[AppPreferences.digestPostedDayKey] = today }
        return Result.success()
    }
}
