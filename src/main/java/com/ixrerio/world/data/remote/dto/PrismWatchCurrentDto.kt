package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/** Current state — verdict + score + freshness. */
@Serializable
data class PrismWatchCurrentDto(
    val priceUsd: Double = 0.0,
    val prismScore: Int = 0,
    val riskLevel: String = "Low",
    val change24hPct: Double = 0.0,
    val verdict: String = "",
    val freshness: String = ""
)
