/*
 * Body for a create-room request, serialized by kotlinx.serialization; only title is required, and
 * roomType defaults to investigation.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomCreateRequest(
    val title: String,
    val summary: String = "",
    val roomType: String = "investigation",
    val chain: String? = null,
    val target: String? = null,
    val evidence: List<RoomEvidenceDto> = emptyList(),
    val caveats: List<String> = emptyList(),
)
