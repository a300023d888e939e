/*
 * Holds one watch row, with its armed flag, last check time and onServer flag.
 */
package app.store

data class WatchEntity(
    val id: String,
    val chain: String,
    val kind: String,
    val target: String,
    val label: String,
    val armed: Boolean,
    val lastCheckedAt: Long?,
    val onServer: Boolean,
)
