/*
 * WorkManager job that syncs alerts and publishes a widget readout only when the snapshot is live.
 * The readout carries the regime, source, time, state, top movers and recent pulses. Cached or
 * missing data publishes nothing new, redraws the widget and asks WorkManager to retry.
 */
package com.ixrerio.world.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.dashboard.PrismSnapshot
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.sync.WorldRepository
import com.ixrerio.world.widget.PulseWidget
import com.ixrerio.world.widget.WidgetReadout
import com.ixrerio.world.widget.WidgetSurface
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale

@HiltWorker
class RegimeSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: WorldRepository,
    private val widget: WidgetSurface,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A cached reading counts as a failed sync here; only a live one is published.
        val readout = when (val result = repository.syncAlerts()) {
            is Live -> result.value as PrismSnapshot
            is Cached -> {
                widget.redraw()
                return Result.retry()
            }
            is Unavailable -> {
                widget.redraw()
                return Result.retry()
            }
        }
        widget.publish(
            WidgetReadout(
                regime = readout.regimeLabel,
                evidence = readout.regimeSummary,
                source = readout.source,
                observedAtMillis = readout.generatedAt.toEpochMilli(),
                movers = readout.movers.take(3).map {
                    // Rows come from at most the first three movers. The change is formatted with
                    // Locale.ROOT, so 2.14 shows as "+2.1" and -0.36 as "-0.4", with a dot on any
                    // device locale.
                    PulseWidget.Companion.WidgetRow(
                        symbol = it.symbol,
                        chain = it.chain,
                        slug = it.slug,
                        change = directionLabel(it.change24hPercent),
                    )
                },
                // The store handle is taken under the store's own lock.
                drift = readWith(repository.localStore.database.let { synchronized(it) { it.open(false) } }) {
                    // The pulses are read inside the readWith block, which receives the store
                    // handle opened just above.
                    repository.recentPulses()
                },
                state = readout.state,
            ),
        )
        return Result.success()
    }
}

/** A mover's 24-hour change as the widget row shows it: signed, one decimal, e.g. "+2.1" or "-0.4". */
private fun directionLabel(changePercent: Double): String = String.format(Locale.ROOT, "%+.1f", changePercent)
