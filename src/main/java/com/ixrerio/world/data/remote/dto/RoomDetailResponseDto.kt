/*
 * Serializable room-detail payload; room and error each default to null when absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomDetailResponseDto(
    val room: RoomDetailDto? = null,
    val error: String? = null
)
