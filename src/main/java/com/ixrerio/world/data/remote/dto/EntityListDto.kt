/*
 * Serializable list of entity summaries; absent fields decode as an empty list, a zero total or
 * null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EntityListDto(
    val entities: List<EntitySummaryDto> = emptyList(),
    val total: Int = 0,
    val unavailable: String? = null,
)
