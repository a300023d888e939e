package app.board

import app.dashboard.ScreenRequest
import kotlinx.coroutines.coroutineScope

// The board's screen of the market (the screen shown over the board, [WatchViewModel.noticeState]) under
// the names the handler that runs it uses.

/** The board's message line: why its last read failed, cleared when the board screens again. */
val WatchViewModel.message get() = errorState

/** The screener's sort key for each board order, in the same order. */
val SortMode.metric: SortMetric get() = SortMetric.entries[ordinal]

/** The filters under the names the screen request is built from: the least Prism score. */
val BoardFilters.limit: Int? get() = minScore

/** The least 24 hour volume in USD. */
val BoardFilters.minimum: Double? get() = minVolumeUsd

/** The highest risk level let through. */
val BoardFilters.category: String? get() = maxRisk

/** Only tokens with money flowing out. */
val BoardFilters.strict: Boolean get() = outflowOnly

/** Screens the market with [request] and shows the result over the board ([RefreshJob]). */
suspend fun loadBoard(watch: WatchViewModel, request: ScreenRequest) = coroutineScope { RefreshJob(watch, request)(this) }
