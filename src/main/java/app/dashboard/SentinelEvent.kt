/*
 * One raised event: channel, title, body, optional watch, evidence and link, time and read flag.
 */
package app.dashboard

import java.time.Instant

data class SentinelEvent(
    val id: String,
    val watchId: String?,
    val channel: String,
    val title: String,
    val body: String,
    val evidence: String?,
    val deepLink: String?,
    val raisedAt: Instant,
    val read: Boolean,
)
