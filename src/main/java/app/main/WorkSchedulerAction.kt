package app.main

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.ixrerio.world.data.work.CaseSyncWorker
import com.ixrerio.world.data.work.DigestWorker
import com.ixrerio.world.data.work.RegimeSyncWorker
import com.ixrerio.world.data.work.WatchSyncWorker
import com.ixrerio.world.data.work.WidgetRedrawWorker
import com.ixrerio.world.widget.PulseWidgetReceiver
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

class WorkSchedulerAction(
    private val viewModel: AppViewModel,
) {
    /**
     * Each job has a unique name, so repeated runs never stack duplicates. KEEP leaves an existing
     * schedule as it is. The digest uses UPDATE instead, so a changed digest hour takes effect.
     */
    suspend fun run() {
        val application = viewModel.getApplication<Application>()
        val preferences = viewModel.preferences.settings.first()
        val digestHour = preferences.digestHour
        val workManager = androidx.work.WorkManager.getInstance(application)

        // With a 15-minute period and 5-minute flex, each run lands in the last 5 minutes of its
        // window.
        val regime = androidx.work.PeriodicWorkRequestBuilder<RegimeSyncWorker>(
            REGIME_INTERVAL_MINUTES,
            TimeUnit.MINUTES,
            REGIME_FLEX_MINUTES,
            TimeUnit.MINUTES,
        ).setConstraints(DefaultConstraints)
            .keepResultsForAtLeast(5, TimeUnit.MINUTES)
            .build()
        workManager.enqueueUniquePeriodicWork(
            "ixrerio-regime-sync",
            androidx.work.ExistingPeriodicWorkPolicy.KEEP,
            regime,
        )

        val watch = androidx.work.PeriodicWorkRequestBuilder<WatchSyncWorker>(
            WATCH_INTERVAL_MINUTES,
            TimeUnit.MINUTES,
        ).setConstraints(DefaultConstraints)
            .keepResultsForAtLeast(5, TimeUnit.MINUTES)
            .build()
        workManager.enqueueUniquePeriodicWork(
            "ixrerio-watch-sync",
            androidx.work.ExistingPeriodicWorkPolicy.KEEP,
            watch,
        )

        val caseSync = androidx.work.PeriodicWorkRequestBuilder<CaseSyncWorker>(
            CASE_INTERVAL_HOURS,
            TimeUnit.HOURS,
        ).setConstraints(DefaultConstraints)
            .build()
        workManager.enqueueUniquePeriodicWork(
            "ixrerio-case-sync",
            androidx.work.ExistingPeriodicWorkPolicy.KEEP,
            caseSync,
        )

        val digestBuilder = androidx.work.PeriodicWorkRequestBuilder<DigestWorker>(24, TimeUnit.HOURS)
            .setConstraints(DefaultConstraints)
        val now = ZonedDateTime.now()
        // Example: hour 9 at 14:30 gives today 09:00, which is past, so the first run is tomorrow
        // 09:00 and the delay is 18.5 hours. An out-of-range hour such as 25 is clamped to 23.
        val target = now.withHour(digestHour.coerceIn(0, 23)).withMinute(0).withSecond(0).withNano(0)
        // If now equals the target exactly, isAfter is false and the run moves to the next day.
        val firstRun = if (target.isAfter(now)) target else target.plusDays(1)
        val delayMs = Duration.between(now, firstRun).toMillis()

        // Only the first run is aligned to the hour; later runs follow the 24-hour period and may
        // drift.
        workManager.enqueueUniquePeriodicWork(
            "ixrerio-digest",
            androidx.work.ExistingPeriodicWorkPolicy.UPDATE,
            digestBuilder.setInitialDelay(delayMs, TimeUnit.MILLISECONDS).build(),
        )

        val manager = AppWidgetManager.getInstance(application)
        val component = ComponentName(application, PulseWidgetReceiver::class.java)
        // A null manager or an empty id list both count as no widgets.
        val hasWidgets = manager?.getAppWidgetIds(component)?.isNotEmpty() == true
        if (hasWidgets) {
            WorkManager.getInstance(application).enqueueUniquePeriodicWork(
                "ixrerio-widget-redraw",
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<WidgetRedrawWorker>(
                    15,
                    TimeUnit.MINUTES,
                ).build(),
            )
        } else {
            // Cancelling a unique name with no work enqueued does nothing, so this is harmless on
            // repeat.
            WorkManager.getInstance(application).cancelUniqueWork("ixrerio-widget-redraw")
            WorkManager.getInstance(application).cancelUniqueWork(
                "ixrerio-widget-live-end",
            )
        }
    }

    private companion object {
        const val REGIME_INTERVAL_MINUTES = 15L
        const val REGIME_FLEX_MINUTES = 5L
        const val WATCH_INTERVAL_MINUTES = 15L
        const val CASE_INTERVAL_HOURS = 6L
    }
}
