package com.ixrerio.world.data.rewind

import kotlinx.serialization.Serializable

/**
 * One asset as it stood at a past instant: the row of a frozen rewind snapshot.
 */
@Serializable
data class RewindRow(
    val slug: String,
    val symbol: String,
    val name: String,
    val chain: String,
    val category: String = "",
    val priceUsd: Double,
    val marketCapUsd: Double = 0.0,
    val volume24hUsd: Double = 0.0,
    /** Turnover, in percent. */
    val turnoverPercent: Double = 0.0,
    val change1hPercent: Double = 0.0,
    val change24hPercent: Double = 0.0,
    val change7dPercent: Double = 0.0,
    val prismScore: Int = 0,
    val riskLevel: String = "",
    val momentum: String = "Unknown",
    val anomalyScore: Int = 0,
    val prismRank: Int? = null,
    val anomalyRank: Int? = null,
    val disputedReason: String? = null,
    /** Sampled prices for the sparkline. */
    val series: List<Double> = emptyList(),
)
