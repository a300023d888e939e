@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.board

import app.dashboard.MarketScreen
import app.dashboard.ScreenMatch
import app.display.toDisplayMode
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.rewind.BoardReading
import app.rewind.DisplayMode
import app.rewind.RewindReading
import app.rewind.ScopedBoard
import app.rewind.maxAge
import java.time.Duration
import java.time.Instant

/**
 * The board to show: a rewound [rewind] reading as history; else the live [reading], live while it
 * is the provider's own, no older than [maxAge] at [now] and no stored board ([cutoff]) is shown
 * over it, and cached otherwise. No reading, or an empty one, gives null.
 */
fun resolveBoard(reading: BoardReading?, rewind: RewindReading?, now: Instant, cutoff: Instant?): AlertResult? {
    if (rewind != null) {
        val mark = rewind.mark
        return Cached(ScopedBoard(rewind.assets), mark.`when`, mark.provider)
    }
    if (reading == null || reading.assets.isEmpty()) return null
    val board = ScopedBoard(reading.assets)
    val provider = reading.provider.orEmpty()
    val at = reading.at ?: return Cached(board, now, provider)
    val live = cutoff == null &&
        Duration.between(at, now) <= maxAge &&
        reading.state.toDisplayMode(reading.provider) == DisplayMode.Provider
    return if (live) Live(board, at, provider) else Cached(board, at, provider)
}

/** Reads the market snapshot again, which refills the board; a failed read is kept as the error. */
suspend fun refreshWatch(watch: WatchViewModel) {
    val result = watch.repository.refreshSnapshot()
    watch.errorState.value = (result as? Unavailable)?.reason
}

/** Reads the whole-market summary again. */
suspend fun reloadBoard(board: BoardViewModel) = MarketSummaryLoader(board).load()

/** A screen's matched rows. */
internal val MarketScreen.rows: List<ScreenMatch> get() = matches
