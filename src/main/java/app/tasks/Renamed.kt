package app.tasks

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.tasks,
 * each pointing at the real class or member.
 */

/** `TaskExecutor`: WorkManager's task executor over an executor. */
typealias TaskExecutor = androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
