/*
 * Copies a trading desk payload into the TradingDesk model field by field. Timestamps are handled
 * in two ways. An unparseable generatedAt becomes the current time, and no flag records the
 * substitution. A bot's startedAt becomes null when it is absent or unparseable. A missing bot
 * gives a null bot. Positions and guards are mapped in their original order, with one model for
 * each payload entry.
 */
package app.mapping

import app.dashboard.BotState
import app.dashboard.ManagedPosition
import app.dashboard.RiskGuard
import app.dashboard.TradingDesk
import com.ixrerio.world.data.remote.dto.TradingDeskDto
import java.time.Instant

/** Maps [TradingDeskDto] to the [TradingDesk] model. */

internal fun TradingDeskDto.toDomain() = TradingDesk(
    authenticated = authenticated,
    generatedAt = runCatching { Instant.parse(generatedAt) }.getOrElse { Instant.now() },
    provider = provider,
    liveTradingEnabled = liveTradingEnabled,
    environment = environment,
    bot = bot?.let { dto ->
        // Fall back to the status with its first letter upper-cased when the
        // label is blank.
        BotState(
            id = dto.id,
            name = dto.name,
            toolId = dto.toolId,
            status = dto.status,
            runnerMode = dto.runnerMode,
            stateLabel = dto.stateLabel.ifBlank {
                // For example, status "running" with a blank label gives "Running". An empty
                // status gives an empty label, because replaceFirstChar leaves an empty string
                // unchanged.
                dto.status.replaceFirstChar { it.uppercase() }
            },
            startedAt = dto.startedAt?.let { runCatching { Instant.parse(it) }.getOrNull() },
            realizedPnlUsd = dto.realizedPnlUsd,
            unrealizedPnlUsd = dto.unrealizedPnlUsd,
            haltable = dto.haltable,
        )
    },
    equityUsd = equityUsd,
    availableMarginUsd = availableMarginUsd,
    realizedPnlUsd = realizedPnlUsd,
    unrealizedPnlUsd = unrealizedPnlUsd,
    dayReturnPct = dayReturnPct,
    positions = positions.map { dto ->
        ManagedPosition(
            exchange = dto.exchange,
            symbol = dto.symbol,
            side = dto.side,
            quantity = dto.quantity,
            entryPrice = dto.entryPrice,
            markPrice = dto.markPrice,
            liquidationPrice = dto.liquidationPrice,
            notionalUsd = dto.notionalUsd,
            marginUsd = dto.marginUsd,
            unrealizedPnlUsd = dto.unrealizedPnlUsd,
            unrealizedPnlPct = dto.unrealizedPnlPct,
            leverage = dto.leverage,
            liquidationDistancePct = dto.liquidationDistancePct,
            ownership = dto.ownership,
            protection = dto.protection,
            closable = dto.closable,
            blockedReason = dto.blockedReason,
        )
    },
    guards = guards.map { dto -> RiskGuard(label = dto.label, detail = dto.detail, status = dto.status) },
    ledgerBlocked = ledgerBlocked,
    ledgerSummary = ledgerSummary,
)
