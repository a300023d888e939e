/*
 * Holds one serializable snapshot of a trading desk: USD account figures, an optional bot,
 * positions, guards, ledger status and the commands currently allowed.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that lacks a key still succeeds; bot and
 * ledgerSummary stay null.
 */
@Serializable
data class TradingDeskDto(
    val authenticated: Boolean = false,
    val generatedAt: String = "",
    val provider: String = "Exampleco trading engine",
    val liveTradingEnabled: Boolean = false,
    val environment: String = "",
    val bot: NativeBotDto? = null,
    val equityUsd: Double = 0.0,
    val availableMarginUsd: Double = 0.0,
    val realizedPnlUsd: Double = 0.0,
    val unrealizedPnlUsd: Double = 0.0,
    val dayReturnPct: Double = 0.0,
    val openPositionCount: Int = 0,
    val positions: List<NativePositionDto> = emptyList(),
    val guards: List<NativeGuardDto> = emptyList(),
    val ledgerBlocked: Boolean = false,
    val ledgerSummary: String? = null,
    val allowedCommands: List<String> = emptyList(),
)
