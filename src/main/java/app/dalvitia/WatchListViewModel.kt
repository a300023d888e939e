/*
 * Holds the watch-list screen's state in MutableStateFlows, each exposed read-only, while helpers
 * in this package write the internal flows directly. Construction starts refresh, which sets
 * loading, resolves the current session, loads the watchlist on the repository's IO dispatcher and
 * publishes it. Until that load finishes, state is Unavailable with no lastKnown list. riskScore
 * ranks an entry from its risk level and its drift.
 */
package app.dalvitia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.RiskLevel
import app.dashboard.UserSession
import app.dashboard.WatchEntry
import app.preferences.AvailableSession
import app.quote.AlertResult
import app.quote.RequestState
import app.quote.Unavailable
import app.sync.WorldRepository
import app.sync.loadWatchlist
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchListViewModel(
    val repository: WorldRepository
) : ViewModel() {
    internal val mutableState = MutableStateFlow<AlertResult>(
        Unavailable(reason = "Opening your watch list.", lastKnown = null)
    )
    val state: StateFlow<AlertResult> = mutableState.asStateFlow()

    internal val mutableMoved = MutableStateFlow(Movement.Moved)
    val moved: StateFlow<Movement> = mutableMoved.asStateFlow()

    internal val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    internal val mutableWatchers = MutableStateFlow<RequestState>(RequestState.Idle)
    val watchers: StateFlow<RequestState> = mutableWatchers.asStateFlow()

    internal val mutableSelection = MutableStateFlow<RequestState>(RequestState.Idle)
    val selection: StateFlow<RequestState> = mutableSelection.asStateFlow()

    // Severity weight of the entry, plus 4 when its drift got worse.
    fun riskScore(entry: WatchEntry): Int {
        // Levels are matched by exact string, so any other value, or a missing current, scores 0.
        val level = when (entry.current?.riskLevel) {
            "Medium" -> 1
            "Elevated" -> 2
            "High" -> 3
            else -> 0
        }
        // For example, "High" with Worse drift scores 3 + 4 = 7, and Worse drift alone (4)
        // outranks High (3).
        return level + if (entry.drift?.riskMoved == RiskLevel.Worse) 4 else 0
    }

    /**
     * Returns the session only when the repository reports AvailableSession; every other result
     * gives null.
     */
    fun getCurrentCase(): UserSession? {
        val receipt = repository.currentSession()
        return when (receipt) {
            is AvailableSession -> receipt.session
            else -> null
        }
    }

    /**
     * Runs after the property initializers above, so all the flows exist before refresh writes to
     * them.
     */
    init {
        refresh()
    }

    fun selectMovement(movement: Movement) {
        mutableMoved.value = movement
    }

    /**
     * Each call launches its own coroutine, and concurrent calls publish their results in the
     * order they complete.
     */
    fun refresh() {
        viewModelScope.launch {
            mutableLoading.value = true
            val session = getCurrentCase()
            val loaded = withContext(repository.ioDispatcher) {
                loadWatchlist(repository, session)
            }
            mutableState.value = loaded
            mutableLoading.value = false
        }
    }
}
