package app.chart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.sync.IxrerioRepository
import app.sync.WatchKeys
import app.sync.WorldRepository

class CompareViewModel(
    internal val reads: IxrerioRepository,
    repository: WorldRepository,
    private val saved: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing chain or token becomes empty and fails slugPattern, making valid false.
     */
    internal val chainKey = WatchKeys.normalizeChain(saved.get<String>("chain").orEmpty())
    internal val token = saved.get<String>("token").orEmpty().trim()
    internal val key = chainKey + ":" + token
    private val valid = ChartMath.slugPattern.matches(chainKey) && ChartMath.slugPattern.matches(token)

    /**
     * A saved range outside ChartMath.ranges falls back to "30D".
     */
    private val rangeState = MutableStateFlow(saved.get<String>("range")?.takeIf { it in ChartMath.ranges } ?: "30D")
    val range = rangeState.asStateFlow()

    private val comparedState = MutableStateFlow(saved.get<ArrayList<CompareChoice>>("compared")?.toList().orEmpty())
    val compared = comparedState.asStateFlow()

    internal val historyState = MutableStateFlow<HistoryState>(NoDataState)
    val chart = historyState.asStateFlow()

    internal val compareState = MutableStateFlow<CompareState>(CompareNoData)
    val compare = compareState.asStateFlow()

    private var loadJob: Job? = null
    private var compareJob: Job? = null

    /** The range, the saved state and the compared peers, as DelegatedCallback kinds 22 and 23 name them. */
    internal val rangeFlow get() = rangeState
    internal val savedState get() = saved
    internal val comparedFlow get() = comparedState

    val candidates = repository.boardWithSignal()
        .flowOn(repository.ioDispatcher)
        .map { board ->
            board.mapNotNull { asset ->
                val itemKey = WatchKeys.normalizeChain(asset.chain) + ":" + asset.slug
                // Same filter as kind 0 of CompareFlowCollector; distinctBy keeps the first asset
                // for a repeated key.
                if (!ChartMath.slugPattern.matches(WatchKeys.normalizeChain(asset.chain)) || !ChartMath.slugPattern.matches(asset.slug) || itemKey == key) {
                    null
                } else {
                    CompareChoice(itemKey, asset.symbol)
                }
            }.distinctBy { it.key }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    init {
        loadHistory()
    }

    fun loadHistory() {
        // Cancelling first leaves only the newest request able to write historyState.
        loadJob?.cancel()
        if (!valid) {
            historyState.value = Empty("This token has no stored history Prism can name.")
            return
        }
        // Captured before launch; a newer request cancels this one, so a range no longer selected
        // never lands.
        val requestedRange = rangeState.value
        historyState.value = NoDataState
        loadJob = viewModelScope.launch {
            ChartFetchCoroutine(this@CompareViewModel, requestedRange).fetch()
        }
        // Reloads the comparison without refresh so it follows the same range.
        compare(false)
    }

    /**
     * Cancels any running comparison and loads the active stored range for the selected peers.
     * Without a valid token or selected peers the compare state is cleared.
     */
    fun compare(refresh: Boolean) {
        compareJob?.cancel()
        val peers = comparedState.value
        if (!valid || peers.isEmpty()) {
            compareState.value = CompareNoData
            return
        }
        compareState.value = CompareNoData
        compareJob = viewModelScope.launch {
            // A toggle (refresh) waits briefly, so quick taps send one request.
            CompareFetchCoroutine(refresh, this@CompareViewModel, rangeState.value, peers.map { it.key }).fetch()
        }
    }

    /** Picks another window; the history and the comparison follow it. */
    fun setRange(range: String) {
        if (range !in ChartMath.ranges) return
        rangeState.value = range
        saved["range"] = range
        loadHistory()
    }

    /** Adds or removes a peer; at most three peers are compared. */
    fun toggleCompared(choice: CompareChoice) {
        val current = comparedState.value
        val next = when {
            choice in current -> current - choice
            current.size >= 3 -> return
            else -> current + choice
        }
        comparedState.value = next
        saved["compared"] = ArrayList(next)
        compare(true)
    }

    /** Reads the history and the comparison again. */
    fun retry() = loadHistory()
}
