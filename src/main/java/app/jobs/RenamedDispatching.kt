@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.jobs

/*
 * Compatibility layer (DispatchingAction's reset kind): WorkManager's system job scheduler statics under their
 * renamed names (work-runtime 2.12.0); the package-private and private ones are reached through reflection.
 */

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.wmJobScheduler

/** `NotificationManagerHolder.scheduler(context)`: WorkManager's own namespace of the job scheduler (API 34). */
object NotificationManagerHolder {
    fun scheduler(context: Context): JobScheduler = context.wmJobScheduler
}

/** `SystemJobs`: SystemJobScheduler's `TAG`, `getPendingJobs` and `cancelJobById`. */
object SystemJobs {
    private val type = SystemJobScheduler::class.java

    val logTag: String get() = type.getDeclaredField("TAG").also { it.isAccessible = true }.get(null) as String

    @Suppress("UNCHECKED_CAST")
    fun pendingJobs(context: Context, scheduler: JobScheduler?): List<JobInfo>? =
        type.getDeclaredMethod("getPendingJobs", Context::class.java, JobScheduler::class.java)
            .also { it.isAccessible = true }.invoke(null, context, scheduler) as List<JobInfo>?

    fun cancelJob(scheduler: JobScheduler?, id: Int) {
        type.getDeclaredMethod("cancelJobById", JobScheduler::class.java, Int::class.javaPrimitiveType)
            .also { it.isAccessible = true }.invoke(null, scheduler, id)
    }
}
