package app.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.MarketAsset
import app.boot.FunctionReferenceAdapter
import app.flows.ProjectedFlow
import app.quote.Idle
import app.quote.QuoteResult
import app.rewind.PhoneMarksMapper
import app.rewind.RewindDetent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import app.rewind.BoardSelection
import app.quote.AlertResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import app.sync.normalizeChain
import app.rewind.TimedRecord
import app.sync.SilenceMergeFunction
import app.sync.WorldRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/** Board screen state: filters, stored and phone rows, the selection and the add-watch action. */
@OptIn(ExperimentalCoroutinesApi::class)
class WatchViewModel(
    val repository: WorldRepository,
) : ViewModel() {

    val chainFilterSource = MutableStateFlow(value = BoardScope.All)
    val chainFilter = chainFilterSource.asStateFlow()

    /** The network the board is narrowed to; DelegatedCallback 13 writes it. */
    val networkFlow = MutableStateFlow(value = NetworkOption.All)

    val sortSource = MutableStateFlow(value = SortMode.Default)
    val sort = sortSource.asStateFlow()

    val querySource = MutableStateFlow(value = "")
    val query = querySource.asStateFlow()

    val filterSource = MutableStateFlow(value = BoardFilters())
    val filter = filterSource.asStateFlow()

    val selectedSource = MutableStateFlow<BoardRow?>(value = null)
    val selected = selectedSource.asStateFlow()

    val loading = MutableStateFlow(value = false)
    val loadFailed = loading.asStateFlow()

    val syncingSource = MutableStateFlow(value = false)
    val syncing = syncingSource.asStateFlow()

    /**
     * Stays null until the first emission. Upstream is kept for five seconds after the last
     * collector leaves, so a brief resubscribe does not restart it.
     */
    private val boardRows = repository.boardFlow(400)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Starts as true, so the board shows as loading before any source has emitted.
     */
    val boardLoading = combine(boardRows, repository.refreshState, syncingSource, BoardLoadingCheck())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), true)

    /**
     * Marks are mapped on the repository's io dispatcher and start as an empty list.
     */
    private val phoneMarks = repository.rewind.marks
        .map(PhoneMarksMapper(repository.rewind))
        .flowOn(repository.io)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val summaryRows = MutableStateFlow<List<TimedRecord>>(value = emptyList())
    val anchorFlow = MutableStateFlow<Long?>(value = null)
    val boardScan = anchorFlow.asStateFlow()

    /**
     * Detents are rebuilt whenever the phone marks, the stored rows or the anchor change.
     */
    private val toolRows = combine(
        phoneMarks,
        summaryRows,
        anchorFlow,
        BoardRowsBuilder(),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val reelRows = toolRows.map(ReelRowMapper(this))
        // The provider's stored marks are read again each time the board's detents start being shown.
        .onStart(LifecycleLaunchCoroutine(this, null) as suspend FlowCollector<List<RewindDetent>>.() -> Unit)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Repeated identical lookups are dropped, so projections downstream only react to real
     * changes.
     */
    private val anchoredRows = combine(anchorFlow, toolRows, SilenceMergeFunction(this, null, 1) as suspend (Long?, List<RewindDetent>) -> RewindDetent?).distinctUntilChanged()

    /** Follows the latest selection; each new selection replaces the previous read. */
    val readSource = ProjectedFlow(anchoredRows, 1).distinctUntilChanged()
        .flatMapLatest(SelectionReads(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val cursorIndex = MutableStateFlow(value = 0)

    /**
     * transformLatest cancels the emitter's work for the previous cursor once a newer one arrives.
     */
    val boardCursor = combine(ProjectedFlow(anchoredRows, 2).distinctUntilChanged(), cursorIndex, CursorPick())
        .transformLatest(BoardCursorEmitter(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val screenedCursor = combine(
        boardCursor,
        chainFilterSource,
        sortSource,
        querySource,
        filterSource,
        BoardFilter(),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Board rows are merged with the selection read before the screens and search are applied.
     */
    val rows = combine(
        combine(combine(boardRows, readSource, SettingsSnapshot(0)), networkFlow) { assets, network ->
            @Suppress("UNCHECKED_CAST")
            (assets as List<MarketAsset>).filter { network == NetworkOption.All || it.chain.normalizeChain() == network.key }
        },
        chainFilterSource,
        sortSource,
        querySource,
        filterSource,
        { assets, scope, sort, query, filters ->
            @Suppress("UNCHECKED_CAST")
            AssetFilterCoroutine(this)(assets as List<MarketAsset>, scope, sort, query, filters)
        },
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** A row-level write's outcome. */
    val action = MutableStateFlow<QuoteResult<Unit>>(value = Idle)
    val actionFlow = action

    /** The same flows under the names the board's callbacks write. */
    val queryFlow get() = querySource
    val selectedFlow get() = selectedSource
    val filterFlow get() = filterSource
    val directionFlow get() = sortSource

    /** Adds a watched row; one action with [addWatch]. */
    fun add(chain: String, slug: String, symbol: String) = addWatch(chain, slug, symbol)

    /** Sets the search text. */
    fun setQuery(query: String) {
        querySource.value = query
    }

    /**
     * Runs in viewModelScope. When the view model is cleared, the action is cancelled and reset to
     * Idle.
     */
    fun addWatch(chain: String, slug: String, symbol: String) {
        viewModelScope.launch {
            AddWatchAction(this@WatchViewModel, chain, slug, symbol).run()
        }
    }

    /** The board's live reading, null until the first one arrives. */
    internal val boardReading get() = boardRows

    /** The anchor under the name the rewind lookup clears it by. */
    val selectedAtMillis get() = anchorFlow

    /** The detents, newest first. */
    val rowsFlow get() = reelRows

    /** The marks the provider has stored, oldest first. */
    val storedFlow get() = summaryRows

    /** Set while a sync runs. */
    val flagFlow get() = syncingSource

    /** The filters under the name the clear action writes. */
    val filters get() = filterSource

    /** Counts the retries of a stored board's load; each one loads it again. */
    val refreshCounter get() = cursorIndex

    /** Why the last sync failed, until it is dismissed. */
    val errorState = MutableStateFlow<String?>(value = null)

    /** The screen shown over the board, until it is cleared. */
    val noticeState = MutableStateFlow<AlertResult?>(value = null)

    /** The refresh the board started last; a new one cancels it. */
    var refreshJob: Job? = null

    /** The watched tokens: a case kept for a token on its chain. */
    val tokens = TokenCases(this)

    /** Syncs the watch list, with the last error cleared (FunctionReferenceAdapter 15). */
    fun refresh() = FunctionReferenceAdapter(0, this, WatchViewModel::class.java, "refresh", "refresh()V", 0, 15)()

    /** Clears the screen shown over the board (FunctionReferenceAdapter 19). */
    fun clearScreen() = FunctionReferenceAdapter(0, this, WatchViewModel::class.java, "clearScreen", "clearScreen()V", 0, 19)()

    /** Leaves the rewind for the live board. */
    fun backToNow() {
        anchorFlow.value = null
    }

    /** Loads the anchored stored board again (FunctionReferenceAdapter 21). */
    fun retryStored() = FunctionReferenceAdapter(0, this, WatchViewModel::class.java, "retryStored", "retryStored()V", 0, 21)()

    /** Dismisses the outcome of the last watch (FunctionReferenceAdapter 17). */
    fun clearWatching() = FunctionReferenceAdapter(0, this, WatchViewModel::class.java, "clearWatching", "clearWatching()V", 0, 17)()

    /** Watches a screened token. */
    fun watch(asset: MarketAsset) = addWatch(asset.chain, asset.slug, asset.symbol)

    /** Keeps a case for a screened token. */
    fun openCase(asset: MarketAsset) = AssetAction(this, asset, 1)()

    /** Shows a stored board's row. */
    fun showStored(chain: String, slug: String, symbol: String) {
        selectedSource.value = BoardSelection(chain, slug, symbol)
    }

    /** Forgets a stored board's row: its token leaves the watch list, and the selection if it was it. */
    suspend fun forgetStored(chain: String, slug: String) {
        val selected = selectedSource.value
        if (selected != null && selected.chain == chain && selected.slug == slug) selectedSource.value = null
        val session = (repository.currentSession() as? app.preferences.AvailableSession)?.session
        repository.removeWatch(app.sync.WatchKey("token", chain.normalizeChain(), slug), session, "")
    }
}

/** The cases the board keeps for tokens. */
class TokenCases(private val owner: WatchViewModel) {
    /** Keeps a case for the token at [address] on [network]. */
    suspend fun upsertByContract(address: String, network: String) = coroutineScope {
        TokenSaveCoroutine(owner, network, address)(this)
    }
}
