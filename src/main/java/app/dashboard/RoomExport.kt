/*
 * Records one room export's format, status, watermark flag and creation time.
 */
package app.dashboard

import java.time.Instant

data class RoomExport(
    val id: String,
    val format: String,
    val status: String,
    val watermarked: Boolean,
    val createdAt: Instant
)
