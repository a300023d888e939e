package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * One asset matched by a screen, as returned by the remote API.
 */
@Serializable
data class ScreenMatchDto(
    val slug: String = "",
    val symbol: String = "—",
    val name: String = "Unknown asset",
    val chain: String = "Unknown chain",
    val category: String = "Uncategorised",
    val priceUsd: Double = 0.0,
    val marketCapUsd: Double = 0.0,
    val volume24hUsd: Double = 0.0,
    val turnoverPct: Double = 0.0,
    val change1hPct: Double = 0.0,
    val change24hPct: Double = 0.0,
    val change7dPct: Double = 0.0,
    val prismScore: Int = 0,
    val riskLevel: String = "Unknown",
    val momentum: String = "Unknown",
    val anomalyScore: Int = 0,
    val liquidityUsd: Double = 0.0,
    val flow24hUsd: Double = 0.0,
    val liquidityEstimated: Boolean = true,
    val flowEstimated: Boolean = true,
    val estimateBasis: String? = null,
    val holderCount: Int? = null,
    val tags: List<String> = emptyList(),
    val read: String = "",
    val nextCheck: String = "",
    val evidence: List<String> = emptyList(),
    val sparkline: List<Double>? = null,
    val href: String = "",
)
