package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Pools payload for a prism. Every field has a default, so a body missing any
 * of them still decodes; [state] falls back to `unavailable`.
 */
@Serializable
data class PrismPoolsDto(
    val state: String = "unavailable",
    val sentence: String? = null,
    val pools: List<DexPoolDto> = emptyList(),
    val chain: String = "",
    val address: String? = null,
    val source: DexSourceDto? = null,
    val heldAt: Double? = null,
    val divergence: DexDivergenceDto? = null,
)
