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
import store.ReadsRepository
import app.sync.WatchKeys
import app.sync.WorldRepository

class CompareViewModel(
    private val reads: ReadsRepository,
    repository: WorldRepository,
    private val saved: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing chain or token becomes empty and fails slugPattern, making valid false.
     */
    private val chainKey = WatchKeys.normalizeChain(saved.get<String>("chain").orEmpty())
    private val token = saved.get<String>("token").orEmpty().trim()
    internal val key = chainKey + ":" + token
    private val valid = ChartMath.slugPattern.matches(chainKey) && ChartMath.slugPattern.matches(token)

    /**
     * A saved range outside ChartMath.ranges falls back to "30D".
     */
    private val rangeState = MutableStateFlow(saved.get<String>("range")?.takeIf { it in ChartMath.ranges } ?: "30D")
    val range = rangeState.asStateFlow()

    private val comparedState = MutableStateFlow(saved.get<ArrayList<CompareChoice>>("compared")?.toList().orEmpty())
    val compared = comparedState.asStateFlow()

    private val historyState = MutableStateFlow<FilterSet?>(FilterSet.Loading)
    val history = historyState.asStateFlow()

    private val compareState = MutableStateFlow<CompareState?>(null)
    val overlay = compareState.asStateFlow()

    private var loadJob: Job? = null
    private var compareJob: Job? = null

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
            historyState.value = FilterSet.Empty("This token has no stored history Prism can name.")
            return
        }
        // Captured before launch so a success for a range no longer selected is discarded.
        val requestedRange = rangeState.value
        historyState.value = FilterSet.Loading
        loadJob = viewModelScope.launch {
            reads.filterSet(chainKey, token, requestedRange)
                .onSuccess { result ->
                    if (rangeState.value == requestedRange) {
                        historyState.value = if (result.points.isEmpty()) {
                            FilterSet.Empty("No stored prices are available for this token yet.")
                        } else {
                            result
                        }
                    }
                }
                .onFailure { error ->
                    historyState.value = FilterSet.Failed(
                        error.localizedMessage
                            ?.takeIf { it.contains("token", ignoreCase = true) || it.contains("chain", ignoreCase = true) }
                            ?: "Prism could not load stored history for this token.",
                    )
                }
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
            compareState.value = null
            return
        }
        val requestedRange = rangeState.value
        compareState.value = CompareState.Loading
        compareJob = viewModelScope.launch {
            reads.compare(chainKey, token, requestedRange, peers.map { it.key }, refresh)
                .onSuccess { result ->
                    if (rangeState.value != requestedRange) {
                        return@onSuccess
                    }
                    // An empty points list becomes NoData rather than an empty chart state.
                    compareState.value = if (result.points.isEmpty()) CompareState.NoData() else result
                }
                .onFailure { error ->
                    compareState.value = CompareState.Failed(
                        error.localizedMessage?.takeIf { it.isNotBlank() } ?: "Stored access is unavailable.",
                    )
                }
        }
    }
}
