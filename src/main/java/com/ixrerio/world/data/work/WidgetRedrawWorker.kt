/*
 * A Hilt-built background job that asks the injected widget surface to redraw, then reports
 * success as soon as the redraw returns.
 */
package com.ixrerio.world.data.work

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ixrerio.world.widget.WidgetSurface
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Redraws the home-screen widget surface once.
 */
@HiltWorker
class WidgetRedrawWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val widget: WidgetSurface,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // This is the only step, and it is not checked, so success follows any redraw that does
        // not throw.
        widget.redraw()
        return Result.success()
    }
}
