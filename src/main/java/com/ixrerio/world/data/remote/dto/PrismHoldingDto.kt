/*
 * Describes one token holding as decoded from a remote response, carrying its amount, optional USD
 * pricing and risk data; property defaults let decoding succeed when keys are absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Pricing and risk fields default to null rather than zero, so an unpriced holding stays
 * distinguishable, while amountKnown defaults to true.
 */
@Serializable
data class PrismHoldingDto(
    val symbol: String = "",
    val name: String = "",
    val amount: Double = 0.0,
    val valueUsd: Double? = null,
    val priceUsd: Double? = null,
    val priceSource: String? = null,
    val contract: String? = null,
    val native: Boolean = false,
    val unpricedReason: String? = null,
    val prismScore: Int? = null,
    val riskLevel: String? = null,
    val change24hPct: Double? = null,
    val amountKnown: Boolean = true
)
