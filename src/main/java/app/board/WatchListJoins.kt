package app.board

import app.dalvitia.WatchListViewModel
import app.dalvitia.updateWatchStateSuspend
import app.dashboard.WatchEntry

/** Takes [entry] off the watchlist (the shown list first, then the repository). */
suspend fun WatchListViewModel.remove(entry: WatchEntry) = updateWatchStateSuspend(this, entry)
