/*
 * Holds market screen state as StateFlows fed by WorldRepository. refresh() replaces readingState,
 * and regimeStreak is recomputed whenever either the rewind index or that reading changes. The
 * shared flows stop collecting upstream 5 seconds after their last subscriber leaves. Init
 * launches two coroutines. One sets loaded after lastGoodAlerts(0) returns. The other restores a
 * session and probes it when the session is connected.
 */
package app.market2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quote.AlertResult
import app.quote.Unavailable
import app.sync.WorldRepository
import com.ixrerio.world.data.rewind.RewindMark
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MarketViewModel(private val repository: WorldRepository) : ViewModel() {

    /**
     * Starts as Unavailable until the first refresh() stores a result, and state exposes this same
     * value read-only.
     */
    val readingState = MutableStateFlow<AlertResult>(Unavailable("Reading the market.", null))
    val state: StateFlow<AlertResult> = readingState.asStateFlow()

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    private val _selectedMark = MutableStateFlow<RewindMark?>(null)
    val selectedMark: StateFlow<RewindMark?> = _selectedMark.asStateFlow()

    /**
     * A new RegimeStreakCollector runs for each emitted pair of marks and reading. The value stays
     * null before the first pair and whenever no streak qualifies.
     */
    val regimeStreak: StateFlow<RegimeStreak?> = combine(
        repository.rewinder.getindex().flowOn(repository.ioDispatcher),
        readingState,
    ) { marks, reading -> RegimeStreakCollector().collect(marks, reading) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val connectionHealth =
        repository.observeRecentReadings(5)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Emits the session count and reads 0 until the first session emission arrives.
     */
    val sessions = repository.observeSession()
        .map { it.sessions }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

    private val _sessionStatus = MutableStateFlow<AlertResult>(Unavailable("No session.", null))
    val sessionStatus: StateFlow<AlertResult> = _sessionStatus.asStateFlow()

    /**
     * Becomes true only after lastGoodAlerts(0) in init returns, and stays false until then.
     */
    var loaded: Boolean = false
        private set

    init {
        viewModelScope.launch {
            repository.lastGoodAlerts(0)
            this@MarketViewModel.loaded = true
        }
        viewModelScope.launch {
            // Session restore is skipped when Play services are not ready. A failed restore is
            // ignored, and only a connected session is probed.
            if (repository.playServicesReady()) {
                repository.restoreSession().fold(
                    onSuccess = { session ->
                        if (session.connected) repository.probe()
                    },
                    onFailure = { },
                )
            }
        }
    }

    /**
     * Only calls probe(). Unlike refresh(), it does not write readingState.
     */
    fun reload() {
        viewModelScope.launch {
            repository.probe()
        }
    }

    /** Whether the session is connected, under the name the widget pin reads. */
    val connectedState get() = _connected

    /** Reads the market snapshot again; the reading shows it, or why it could not be read. */
    fun refresh() {
        viewModelScope.launch {
            readingState.value = repository.refreshSnapshot()
        }
    }
}
