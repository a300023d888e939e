/*
 * Deserializable list of alert events plus an unacknowledged count.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Absent keys default to no events and zero.
 */
@Serializable
data class PrismAlertEventsDto(
    val events: List<PrismAlertEventDto> = emptyList(),
    val unacknowledged: Int = 0,
)
