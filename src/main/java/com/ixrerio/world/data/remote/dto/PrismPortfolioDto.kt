/*
 * Serializable snapshot of holdings for one chain and address: holdings list, USD total, priced
 * and unpriced counts, coverage, risk flags, a caveat, and an optional weighted score and
 * concentration.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a key is absent; the two nullable
 * fields then stay null.
 */
@Serializable
data class PrismPortfolioDto(
    val chain: String = "",
    val address: String = "",
    val provider: String = "",
    val fetchedAt: String = "",
    val holdings: List<PrismHoldingDto> = emptyList(),
    val totalValueUsd: Double = 0.0,
    val pricedCount: Int = 0,
    val unpricedCount: Int = 0,
    val coverage: Double = 0.0,
    val weightedPrismScore: Double? = null,
    val concentration: PrismConcentrationDto? = null,
    val riskFlags: List<String> = emptyList(),
    val caveat: String = "",
)
