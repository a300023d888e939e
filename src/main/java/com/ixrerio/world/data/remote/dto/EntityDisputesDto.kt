/*
 * Counts open disputes and lists closed ones, defaulting to zero and empty.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EntityDisputesDto(
    val open: Int = 0,
    val closed: List<ClosedDisputeDto> = emptyList(),
)
