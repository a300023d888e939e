/*
 * WorkManager job built through Hilt with a repository; each run finishes at once with success and
 * does no work.
 */
package com.ixrerio.world.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.WorldRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class CaseSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    repository: WorldRepository,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Success tells WorkManager this run is finished and needs no retry.
        return Result.success()
    }
}
