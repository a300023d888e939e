package app.tasks

/** `TaskImpl` (ResultsContent kind 2): the Play services task the text recognizer returns. */
typealias TaskImpl = com.google.android.gms.tasks.Task<Any?>

/** `TaskRunners.mainThread`: Play services' main-thread executor. */
object TaskRunners {
    @JvmField val mainThread: java.util.concurrent.Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
}
