/*
 * Serializable evidence record for a room with nested metrics; any field missing from the JSON
 * decodes to its listed default instead of failing.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomEvidenceDto(
    val title: String = "",
    val statement: String = "",
    val provider: String = "Provider not recorded",
    val confidence: String = "unknown",
    val observedAt: String = "",
    val sourceUrl: String? = null,
    val metrics: List<RoomMetricDto> = emptyList()
)
