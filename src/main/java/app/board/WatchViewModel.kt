package app.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flows.ProjectedFlow
import app.quote.Idle
import app.quote.QuoteResult
import app.rewind.PhoneMarksMapper
import app.rewind.TimedRecord
import app.sync.AnchoredRowLookup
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

    private val chainFilterSource = MutableStateFlow(value = BoardScope.All)
    val chainFilter = chainFilterSource.asStateFlow()

    val sortSource = MutableStateFlow(value = SortMode.Rank)
    val sort = sortSource.asStateFlow()

    val querySource = MutableStateFlow(value = "")
    val query = querySource.asStateFlow()

    val filterSource = MutableStateFlow(value = FilterSet())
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
    private val phoneMarks = repository.rewindStore.marks
        .map(PhoneMarksMapper(repository.rewindStore))
        .flowOn(repository.io)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val summaryRows = MutableStateFlow<List<TimedRecord>>(value = emptyList())
    val anchou = MutableStateFlow<Long?>(value = null)
    val boardScan = anchou.asStateFlow()

    /**
     * Detents are rebuilt whenever the phone marks, the stored rows or the anchor change.
     */
    private val toolRows = combine(
        phoneMarks,
        summaryRows,
        anchou,
        BoardRowsBuilder(),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val reelRows = toolRows.map(ReelRowMapper(this))
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Repeated identical lookups are dropped, so projections downstream only react to real
     * changes.
     */
    private val anchoredRows = combine(anchou, toolRows, AnchoredRowLookup(this, 1)).distinctUntilChanged()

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
        BoardScreening(),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Board rows are merged with the selection read before the screens and search are applied.
     */
    val rows = combine(
        combine(boardRows, readSource, BoardRowsMerge(0)),
        chainFilterSource,
        sortSource,
        querySource,
        filterSource,
        BoardSearch(this),
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /** A row-level write's outcome. */
    val action = MutableStateFlow<QuoteResult<Unit>>(value = Idle)
    val actionFlow = action.asStateFlow()

    /**
     * Runs in viewModelScope. When the view model is cleared, the action is cancelled and reset to
     * Idle.
     */
    fun addWatch(chain: String, slug: String, symbol: String) {
        viewModelScope.launch {
            AddWatchAction(this@WatchViewModel, chain, slug, symbol).run()
        }
    }
}
