/*
 * Holds a workspace's used count, its limit (which may be null), a delay in minutes and a
 * push-routing flag.
 */
package app.dashboard

data class WorkspaceAllowance(
    val used: Int,
    val limit: Int?,
    val delayMinutes: Int,
    val pushRouting: Boolean,
)
