/*
 * Glance action callback that runs when the widget is tapped to refresh. It queues a one-off
 * network sync and then redraws the widget straight away from its current stored state.
 */
package com.ixrerio.world.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.ixrerio.world.data.work.RegimeSyncWorker

/**
 * Queues the regime sync, then asks Glance to redraw the widget.
 */
class RefreshRead : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // KEEP means taps made while a sync is still pending or running add no extra work. The
        // CONNECTED constraint holds the sync until a network is available, so a tap while offline
        // just waits.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "ixrerio-regime-now",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<RegimeSyncWorker>()
                .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                .build(),
        )
        // This redraw does not wait for the sync; new data appears only on a later update.
        PulseWidget().update(context, glanceId)
    }
}
