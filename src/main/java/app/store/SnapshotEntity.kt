/*
 * Holds one stored snapshot row: payload text, provider and observation time.
 */
package app.store

data class SnapshotEntity(
    val id: String,
    val payload: String,
    val provider: String,
    val observedAt: Long,
)
