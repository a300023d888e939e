/*
 * Serializable breadth snapshot of counts, percentages, medians and 24h volume figures; every
 * field defaults to zero, so missing keys decode as zero.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BreadthDto(
    val positive: Int = 0,
    val negative: Int = 0,
    val flat: Int = 0,
    val positivePct: Int = 0,
    val median24hPct: Double = 0.0,
    val medianAbsolute24hPct: Double = 0.0,
    val totalVolume24hUsd: Double = 0.0,
    val topTenVolumeSharePct: Double = 0.0
)
