package app.device

import app.dashboard.DashboardOverview
import app.dashboard.DashboardPayment
import app.dashboard.TradingOverview
import app.dashboard.WatchEntry

// What SemanticsLambdas reads, under the names it reads them by.

/** A payment of [DashboardOverview.payments] (a list the Java class keeps untyped), read by its status. */
internal val Any?.status: String get() = (this as DashboardPayment).status

/** The overview's figures of money: its trading overview. */
internal val DashboardOverview.summary: TradingOverview get() = trading

/** The trading overview's total balance in dollars. */
internal val TradingOverview.total: Double get() = totalBalanceUsd

/** The trading overview's running bots. */
internal val TradingOverview.count: Int get() = activeBots

/** The name a saved investigation is shown by ([WatchEntry.displayName]). */
internal val WatchEntry.name: String get() = displayName
