package app.dashboard

import java.time.Instant
import kotlin.math.abs

/** The trading desk: bot, balances, positions and guards. */
data class TradingDesk(
    val authenticated: Boolean,
    val generatedAt: Instant,
    val provider: String,
    val liveTradingEnabled: Boolean,
    val environment: String,
    val bot: BotState?,
    val equityUsd: Double,
    val availableMarginUsd: Double,
    val realizedPnlUsd: Double,
    val unrealizedPnlUsd: Double,
    val dayReturnPct: Double,
    val positions: List<ManagedPosition>,
    val guards: List<RiskGuard>,
    val ledgerBlocked: Boolean,
    val ledgerSummary: String?,
) {
    /** One-line summary of the desk's state. */
    val describeState: String
        get() {
            // A ledger mismatch outranks everything else, even open positions.
            if (ledgerBlocked) return "Trading: the ledger and the venue disagree."
            if (positions.isEmpty()) {
                return if (bot?.status == "running") "Bot running, nothing open." else "Nothing open."
            }
            // Only the first position is checked for liquidation risk.
            val risky = positions.first()
            val distance = risky.liquidationDistancePct
            // A null distance, or one of 10 or more, falls through to the P&L summary.
            if (distance != null && distance < 10) {
                // Truncates to one decimal: 4.37 becomes 4.3.
                return "${risky.symbol} is ${(distance * 10).toLong() / 10.0}% from liquidation."
            }
            // Zero unrealized P&L reads as up.
            val direction = if (unrealizedPnlUsd >= 0) "up" else "down"
            val n = (abs(unrealizedPnlUsd) * 10).toLong() / 10.0
            return "${positions.size} open, $direction $n dollars."
        }

    /** True when the environment is "demo", ignoring case and surrounding whitespace. */
    val isDemoEnvironment: Boolean
        get() = environment.trim().equals("demo", ignoreCase = true)

    /** The one-line summary ([describeState]). */
    val summary: String get() = describeState

    /** Whether this is the demo desk ([isDemoEnvironment]). */
    fun isDemo(): Boolean = isDemoEnvironment

    /** Whether the ledger and the venue disagree ([ledgerBlocked]), and what the ledger says ([ledgerSummary]). */
    val isBlocked: Boolean get() = ledgerBlocked
    val ledger: String? get() = ledgerSummary

    /** The bot's state ([bot]), as the desk list reads it. */
    val botStatus: BotState? get() = bot

    /** A position's figures as the desk rows label them: price, value, today's change in percent and cost. */
    data class Position(
        val price: Double,
        val value: Double,
        val changePct: Double,
        val cost: Double,
    )

    /** Holds the desk's formatting helpers (see app.entity's formatPercentChange). */
    companion object
}
