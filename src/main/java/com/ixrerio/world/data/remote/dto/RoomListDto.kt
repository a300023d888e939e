/*
 * Serializable room list carrying summaries, a used count, a nullable limit and a plan that
 * defaults to "free".
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomListDto(
    val rooms: List<RoomSummaryDto> = emptyList(),
    val used: Int = 0,
    val limit: Int? = null,
    val plan: String = "free",
)
