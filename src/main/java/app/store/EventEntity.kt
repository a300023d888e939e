/*
 * Holds one stored event row, with optional watch, evidence and link fields.
 */
package app.store

data class EventEntity(
    val id: String,
    val watchId: String?,
    val channel: String,
    val title: String,
    val body: String,
    val evidence: String?,
    val deepLink: String?,
    val raisedAt: Long,
    val read: Boolean,
)
