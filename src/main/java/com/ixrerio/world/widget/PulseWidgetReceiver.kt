/*
 * Glance receiver bound to PulseWidget that ties background WorkManager jobs to the widget's
 * lifetime on the home screen. onEnabled runs when the first instance is placed and schedules the
 * periodic redraw. onDisabled runs when the last instance is removed and cancels that redraw along
 * with a separate live-end job.
 */
package com.ixrerio.world.widget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.ixrerio.world.data.work.WidgetRedrawWorker
import java.util.concurrent.TimeUnit

/** Receiver for [PulseWidget]; keeps the periodic redraw scheduled while the widget is enabled. */
class PulseWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = PulseWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // KEEP leaves an already scheduled redraw in place, so enabling again does not reset its
        // timer; 15 minutes is WorkManager's smallest periodic interval.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "ixrerio-widget-redraw",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetRedrawWorker>(15, TimeUnit.MINUTES).build(),
        )
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // These names must match the names the work was enqueued under; cancelling a name that has
        // no work does nothing.
        WorkManager.getInstance(context).cancelUniqueWork("ixrerio-widget-redraw")
        WorkManager.getInstance(context).cancelUniqueWork("ixrerio-widget-live-end")
    }
}
