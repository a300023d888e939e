/*
 * Exposes one shared tag string, computed once from "WorkForegroundRunnable".
 */
package app.work.foreground

abstract class WorkForegroundTags {

    companion object {
        @JvmField
        val TAG: String = u3.x_2.f("WorkForegroundRunnable")
    }
}
