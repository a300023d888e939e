package app.dashboard

import app.quote.AlertResult

/*
 * The names the screens use for the dashboard types. Each stands for the type that carries it.
 */

/** Which way a watched item's risk moved ([WatchDrift.trend]). */
typealias Trend = RiskLevel

/** The workspace overview reading, as the settings screen shows it. */
typealias WorkspaceStatus = AlertResult

/** A screener row's liquidity, flow and holder figures, as the market panel reads them. */
typealias LiquidityRead = ScreenMatch

/** A read wallet, as the wallet actions open it. */
typealias WalletEntry = PortfolioRead

/** The asset a case shows. */
typealias CaseDetail = MarketAsset

/** The trading desk, as its account banner reads it. */
typealias DeskAccount = TradingDesk

/** A watched token, opened by its id. */
typealias WatchedToken = WatchEntry

/** One gap in what a report covers, as its text. */
typealias CoverageGap = String

/** A token to open: its chain and address. */
data class TokenAddress(val chain: String, val address: String)

/** What a report cannot see ([blindSpots]) and its notes ([notes], markdown). */
data class ScreenReport(val blindSpots: String, val notes: String)

/** An API key, as LambdaDispatcher's key row (kind 20, [app.export.ApiKeyRow]) reads it. */
typealias DashboardField = ApiKey

/** The tape, as LambdaDispatcher's summary (kind 18, [app.export.CategorySummary]) reads it. */
typealias DashboardSource = Tape

/** A device session, as LambdaDispatcher's device row (kind 22, [app.device.DeviceRow]) reads it. */
typealias DashboardWidget = DeviceSession

/** The metric of LambdaDispatcher's board value row (kind 7); nothing reads a member. */
interface DashboardMetric

/** The entry of LambdaDispatcher's timeline row (kind 8); nothing reads a member. */
interface DashboardEntry

/** The header of LambdaDispatcher's quote detail (kind 16); nothing reads a member. */
interface DashboardHeader
