package app.board

import app.quote.AlertResult
import app.sync.WorldRepository
import kotlinx.coroutines.flow.MutableStateFlow

// The board's screen of the market as RefreshJob names it: the board's view model, its busy gate, the
// step the screen's result is handed to, and the repository the screen is read from.

/** The model RefreshJob screens the market for: the board's [WatchViewModel]. */
typealias BoardModel = WatchViewModel

/** Set while a screen of the market is being read ([WatchViewModel.loading]). */
val BoardModel.gate: MutableStateFlow<Boolean> get() = loading

/** The screen shown over the board ([WatchViewModel.noticeState]). */
val BoardModel.step: MutableStateFlow<AlertResult?> get() = noticeState

/** The repository the screen is read from. */
val BoardModel.sessionStore: WorldRepository get() = repository
