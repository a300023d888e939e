/*
 * Describes one asset record as kotlinx.serialization decodes it from JSON. It carries identity,
 * USD market figures, percentage changes, scores, ranks, notes and optional nested series and
 * checks.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AssetDto(
    @SerialName("slug") val slug: String = "",
    @SerialName("symbol") val symbol: String = "—",
    @SerialName("name") val name: String = "Unknown asset",
    @SerialName("chain") val chain: String = "Unknown chain",
    @SerialName("category") val category: String = "Uncategorised",
    @SerialName("priceUsd") val priceUsd: Double = 0.0,
    @SerialName("marketCapUsd") val marketCapUsd: Double = 0.0,
    @SerialName("volume24hUsd") val volume24hUsd: Double = 0.0,
    @SerialName("turnoverPct") val turnoverPct: Double = 0.0,
    @SerialName("change1hPct") val change1hPct: Double = 0.0,
    @SerialName("change24hPct") val change24hPct: Double = 0.0,
    @SerialName("change7dPct") val change7dPct: Double = 0.0,
    @SerialName("prismScore") val prismScore: Int = 0,
    @SerialName("riskLevel") val riskLevel: String = "Unknown",
    @SerialName("momentum") val momentum: String = "Unknown",
    @SerialName("anomalyScore") val anomalyScore: Int = 0,
    @SerialName("prismRank") val prismRank: Int? = null,
    @SerialName("anomalyRank") val anomalyRank: Int? = null,
    @SerialName("disputedReason") val disputedReason: String? = null,
    @SerialName("read") val read: String = "",
    @SerialName("nextCheck") val nextCheck: String = "",
    @SerialName("evidence") val evidence: List<String> = emptyList(),
    @SerialName("href") val href: String = "",
    @SerialName("priceSeries7d") val priceSeries7d: List<Double>? = null,
    @SerialName("sparkline") val sparkline: List<Double>? = null,
    @SerialName("priceCheck") val priceCheck: PriceCheckDto? = null,
    @SerialName("scoreFactors") val scoreFactors: List<ScoreFactorDto>? = null,
)
