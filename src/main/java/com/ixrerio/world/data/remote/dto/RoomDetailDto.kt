/*
 * Full room record that adds status, exports and timestamps to the fields of a create request.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON lacking any key still decodes; for example, no title gives
 * Untitled room.
 */
@Serializable
data class RoomDetailDto(
    val id: String = "",
    val title: String = "Untitled room",
    val summary: String = "",
    val roomType: String = "",
    val status: String = "open",
    val chain: String? = null,
    val target: String? = null,
    val evidence: List<RoomEvidenceDto> = emptyList(),
    val caveats: List<String> = emptyList(),
    val exports: List<RoomExportDto> = emptyList(),
    val createdAt: String = "",
    val updatedAt: String = "",
)
