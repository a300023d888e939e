package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Leaves are defensively defaulted.
 */
@Serializable
data class EntityDto(
    val slug: String = "",
    val name: String = "",
    val kind: String = "",
    val summary: String? = null,
    val firstSeenAt: String = "",
    val updatedAt: String = "",
    val claim: LabelClaimDto = LabelClaimDto(),
    val addresses: List<EntityAddressDto> = emptyList(),
    val addressTotal: Int = 0,
    val disputes: EntityDisputesDto? = null,
)
