package app.uikit

/*
 * Compatibility layer (DispatchingAction kinds 12 and the reset): WorkManager's continuation, its implementation
 * and `Schedulers.schedule` under their renamed names (work-runtime 2.12.0).
 */

import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase

typealias WorkTask = androidx.work.impl.WorkContinuationImpl
typealias WorkController = androidx.work.impl.WorkManagerImpl

object SchedulerDispatch {
    fun schedule(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database, schedulers)
}
