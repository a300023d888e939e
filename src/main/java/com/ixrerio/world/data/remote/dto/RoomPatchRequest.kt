/*
 * Serializable partial room update in which only id is required, while title, summary, status,
 * evidence and caveats default to null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomPatchRequest(
    val id: String,
    val title: String? = null,
    val summary: String? = null,
    val status: String? = null,
    val evidence: List<RoomEvidenceDto>? = null,
    val caveats: List<String>? = null,
)
