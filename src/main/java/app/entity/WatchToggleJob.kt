package app.entity

import app.dalvitia.WatchListViewModel
import app.dalvitia.updateWatchStateSuspend
import app.dashboard.WatchEntry
import app.quote.dataOrNull
import kotlinx.coroutines.CoroutineScope

/**
 * The watch list's toggle (ActionLambda kind 1): an entry no longer [watched] leaves the list through the
 * list's unwatch job; the list has no job that watches an entry again.
 */
@Suppress("UNUSED_PARAMETER")
fun UpdateWatchStateSuspend(viewModel: WatchListViewModel, id: String, watched: Boolean, unused: Any?): suspend CoroutineScope.() -> Unit = {
    val entry = (viewModel.state.value.dataOrNull() as? List<*>)?.filterIsInstance<WatchEntry>()?.firstOrNull { it.id == id }
    if (!watched && entry != null) updateWatchStateSuspend(viewModel, entry)
}
