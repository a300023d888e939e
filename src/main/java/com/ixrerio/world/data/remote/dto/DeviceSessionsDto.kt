/*
 * Serializable list of device sessions; missing fields decode to an empty list and true.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSessionsDto(
    val sessions: List<DeviceSessionDto> = emptyList(),
    val currentSessionTracked: Boolean = true,
)
