/*
 * Counts credentials and active bots and totals USD balances and net P&L, each zero when absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradingOverviewDto(
    val connectedCredentials: Int = 0,
    val liveCredentials: Int = 0,
    val activeBots: Int = 0,
    val totalBalanceUsd: Double = 0.0,
    val availableBalanceUsd: Double = 0.0,
    val netPnlUsd: Double = 0.0,
)
