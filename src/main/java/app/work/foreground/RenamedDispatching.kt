package app.work.foreground

/* Compatibility layer (DispatchingAction kind 12): `ForegroundTasks.start(continuation)` is WorkContinuationImpl's
 * enqueue lambda, `EnqueueRunnable.enqueue` (work-runtime 2.12.0). */

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

object ForegroundTasks {
    fun start(continuation: WorkContinuationImpl) = EnqueueRunnable.enqueue(continuation)
}
