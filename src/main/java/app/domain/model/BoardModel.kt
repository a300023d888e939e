package app.domain.model

import app.dashboard.MarketAsset
import app.dashboard.ScreenMatch
import app.dashboard.TapeEntry
import app.dashboard.WatchTarget

/*
 * The names the board's actions use for the dashboard types. Each stands for the type that carries it.
 */

/** A tape line the board opens. */
typealias Alert = TapeEntry

/** A screener row and its asset ([ScreenMatch.asset]). */
typealias AssetRow = ScreenMatch

/** A watched wallet or token, opened by its chain and address. */
typealias Position = WatchTarget

/** The token a detail top bar shows. */
typealias TokenDetail = MarketAsset

/** A tag the board filters by, opened by its [id]. */
data class Tag(val id: String)

/** A choice the board writes to its selection state. */
class Option
