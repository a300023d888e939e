/*
 * Carries one open position decoded by kotlinx.serialization: prices, USD sizes, profit and loss,
 * leverage, and whether it can be closed.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that lacks any key still decodes.
 */
@Serializable
data class NativePositionDto(
    val exchange: String = "",
    val symbol: String = "",
    val side: String = "long",
    val quantity: Double = 0.0,
    val entryPrice: Double = 0.0,
    val markPrice: Double = 0.0,
    val liquidationPrice: Double? = null,
    val notionalUsd: Double = 0.0,
    val marginUsd: Double = 0.0,
    val unrealizedPnlUsd: Double = 0.0,
    val unrealizedPnlPct: Double = 0.0,
    val leverage: Double = 0.0,
    val liquidationDistancePct: Double? = null,
    val ownership: String = "manual",
    val protection: String = "none",
    val closable: Boolean = false,
    val blockedReason: String? = null,
)
