package com.ixrerio.world.data.work

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ixrerio.world.widget.WidgetSurface

/**
 * Redraws the home-screen widget surface once.
 */
@HiltWorker
class WidgetRedrawWorker(
    context: Context,
    params: WorkerParameters,
    private val widget: WidgetSurface,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Always succeeds, so this work is never retried; an exception from redraw fails it.
        widget.redraw()
        return Result.success()
    }
}
