package app.dashboard

import java.time.Instant

/** State of the trading bot. */
data class BotState(
    val id: String,
    val name: String,
    val toolId: String,
    val status: String,
    val runnerMode: String,
    val stateLabel: String,
    val startedAt: Instant?,
    val realizedPnlUsd: Double,
    val unrealizedPnlUsd: Double,
    val haltable: Boolean,
)
