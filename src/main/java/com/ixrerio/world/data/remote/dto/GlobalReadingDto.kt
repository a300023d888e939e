/*
 * Holds a serializable snapshot of global market totals, dominance slices and notes.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * When a key is absent, decoding falls back to its default: zero for totals, empty lists, and null
 * for optional readings.
 */
@Serializable
data class GlobalReadingDto(
    val totalMarketCapUsd: Double = 0.0,
    val totalVolumeUsd: Double? = null,
    val changePercent24h: Double? = null,
    val assetsCounted: Long? = null,
    val marketsCounted: Long? = null,
    val dominance: List<DominanceSliceDto> = emptyList(),
    val otherPercent: Double = 0.0,
    val updatedAt: Long? = null,
    val notes: List<String> = emptyList(),
)
