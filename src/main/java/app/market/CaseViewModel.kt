package app.market

import app.rewind.normalizeIfHeld
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.board.casesForSelection
import app.clipboard.ClipboardSource
import app.clipboard.ClipboardState
import app.dashboard.CaseFile
import app.dashboard.MarketAsset
import app.dashboard.MarketMatch
import app.dashboard.MarketScreen
import app.dashboard.PrismSnapshot
import app.dashboard.ScreenRequest
import app.mapping.clipboardMessage
import app.clipboard.ClipboardNotifier
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.rewind.DisplayMode
import app.shortcuts.ShortcutStore
import app.sync.WorldRepository
import app.quote.dataOrNull
import app.sync.LoadCurrentCall
import app.sync.LoadMarketScreenAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dashboard.Investigation
import screening.KeptScreening
import screening.RescreenFailed
import screening.RescreenState

// The market read actions and the state behind them (selection, loading,
// results, errors).
class CaseViewModel(
    val repository: WorldRepository,
    val shortcuts: ShortcutStore,
    clipboard: ClipboardSource,
) : ViewModel() {
    private val clipboardReader = ClipboardNotifier(clipboard)

    // Message from the last clipboard paste that could not be used.
    private val _clipboardError = MutableStateFlow<String?>(null)
    val clipboardError: StateFlow<String?> = _clipboardError.asStateFlow()

    private val _selection = MutableStateFlow(MarketSelection(chain = "ethereum", target = ""))
    val selection = _selection

    private val _marketReadError = MutableStateFlow<Any?>(null)
    val marketReadError = _marketReadError

    private val _loading = MutableStateFlow(false)
    val loading = _loading

    // What the token read field currently holds.
    private val _readState = MutableStateFlow<ListItemState>(ReadState.Idle)
    val readState = _readState

    // The token reading shown to the user.
    private val _reading = MutableStateFlow<AlertResult?>(null)
    val reading: StateFlow<AlertResult?> = _reading.asStateFlow()

    // The provider mode behind the displayed reading; Provider until a load sets it.
    private val _provider = MutableStateFlow(DisplayMode.Provider)
    val provider: StateFlow<DisplayMode> = _provider.asStateFlow()

    // The market screen match for the last token read.
    private val _readResult = MutableStateFlow<AlertResult?>(null)
    val readResult: StateFlow<AlertResult?> = _readResult.asStateFlow()

    // Saved case files, shared while the UI subscribes.
    val caseList: StateFlow<List<CaseFile>> = repository.caseFiles
        .map { cases -> cases.sortedBy { it.target.lowercase() } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // The case files combined with the current selection.
    val filteredTokens: StateFlow<List<CaseFile>?> =
        combine(selection, caseList, ::casesForSelection)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    // The launcher shortcuts follow the saved cases (ShortcutStore, updateShortcuts).
    init {
        viewModelScope.launch { repository.caseFiles.collect { cases -> updateShortcuts(this@CaseViewModel, cases) } }
    }

    fun refreshMarket() {
        val s = _selection.value
        // An invalid selection starts no refresh.
        if (!s.isValid) return
        viewModelScope.launch {
            WalletSendCoroutine(this@CaseViewModel, s)
        }
    }

    fun pasteFromClipboard() {
        val s = clipboardReader.read()
        when (s) {
            is ClipboardState -> {
                // The chain is set before the target. setTarget also clears any earlier clipboard
                // error.
                setChain(s.chain)
                setTarget(s.target)
            }
            else -> _clipboardError.value = clipboardMessage(s)
        }
    }

    // A case file is anchored by chain and target.
    fun selectCaseFile(caseFile: CaseFile) {
        // Replaces the whole selection and refreshes at once. The clipboard error is left as it
        // is.
        _selection.value = MarketSelection(chain = caseFile.chain, target = caseFile.target)
        refreshMarket()
    }

    // Reads the token held by the read field; blank input is skipped.
    fun loadSelectedToken() {
        // Only a Token read state with a non-blank query starts a load. Any other state returns
        // here without launching anything.
        val query = (_readState.value as? Token)?.takeUnless { it.query.isBlank() }?.query ?: return
        viewModelScope.launch {
            _loading.value = true
            _reading.value = null
            _provider.value = DisplayMode.Provider
            // Show the stored reading first, then the synced one.
            withContext(repository.ioDispatcher) { LoadCurrentCall(repository) }?.let { read(query, it) }
            val reading = repository.syncAlerts()
            read(query, reading)

            // Screen the market for the shown asset's symbol, or for the query itself.
            val boardRow = _reading.value?.dataOrNull() as MarketAsset?
            // The screen searches by the shown asset's symbol, so a query given as a slug still
            // finds rows listed under that symbol.
            val scanList = boardRow?.symbol ?: query
            val provider = withContext(repository.ioDispatcher) {
                LoadMarketScreenAction(
                    repository,
                    ScreenRequest(
                        search = scanList,
                    ),
                )()
            }
            // Read again after the screen call because the reading may have been set by the two
            // reads above.
            val heldSlug = (_reading.value?.dataOrNull() as MarketAsset?)?.slug
            // Match by the shown asset's slug (or the query); by symbol only when no asset is shown.
            val screen = provider.dataOrNull() as MarketScreen?
            // Rows are matched first by slug against the held slug, or against the query when
            // nothing is held. Symbol matching is used only when no asset is held. For example,
            // with no reading and query "eth", a row with slug "eth" wins over one with symbol
            // "ETH".
            val watched = screen?.matches
                ?.let { rows ->
                    rows.firstOrNull { it.asset.slug.equals(heldSlug ?: query, ignoreCase = true) }
                        ?: rows.firstOrNull {
                            heldSlug == null && it.asset.symbol.equals(query, ignoreCase = true)
                        }
                }
            // The match keeps the screen's freshness: Live stays Live and Cached stays Cached. For
            // Unavailable, the last known value is rewrapped around the matched row.
            val watchResult = if (watched == null) {
                null
            } else {
                when (provider) {
                    is Live -> Live(
                        watched,
                        provider.fetchedAt,
                        provider.source,
                    )
                    is Cached -> Cached(
                        watched,
                        provider.fetchedAt,
                        provider.source,
                    )
                    is Unavailable -> Unavailable(
                        reason = provider.reason,
                        lastKnown = provider.lastKnown?.let {
                            Cached(watched, it.fetchedAt, it.source)
                        },
                    )
                }
            }
            // With no match, a Live or Cached screen clears the previous result to null. An
            // Unavailable screen keeps its reason, but without a last known value.
            _readResult.value = watchResult ?: (provider as? Unavailable)?.let {
                Unavailable(reason = it.reason, lastKnown = null)
            }
            // With no reading yet, the screen match's asset becomes the reading.
            if (_reading.value == null && watchResult != null) {
                _reading.value = when (watchResult) {
                    is Live -> Live((watchResult.value as MarketMatch).asset, watchResult.fetchedAt, watchResult.source)
                    is Cached -> Cached((watchResult.value as MarketMatch).asset, watchResult.fetchedAt, watchResult.source)
                    is Unavailable -> Unavailable(
                        reason = watchResult.reason,
                        lastKnown = watchResult.lastKnown?.let { Cached((it.value as MarketMatch).asset, it.fetchedAt, it.source) },
                    )
                }
                _provider.value = screen?.let {
                    DisplayMode.from(it.state, it.source)
                } ?: DisplayMode.Provider
            }
            // If still nothing is shown, the message names the sync failure when the sync was
            // Unavailable. Otherwise it says the query was not found.
            if (_reading.value == null) {
                _reading.value = Unavailable(
                    reason = if (reading is Unavailable) {
                        "The market read did not load. ${reading.reason}"
                    } else {
                        "Prism's market read has no token called \"$query\"."
                    },
                    lastKnown = null,
                )
            }
            _loading.value = false
        }
    }

    fun setChain(chain: String) { _selection.value = _selection.value.copy(chain = chain) }

    fun setTarget(target: String) {
        // Trimmed so pasted or typed whitespace does not end up in the selection.
        _selection.value = _selection.value.copy(target = target.trim())
        _clipboardError.value = null
    }

    // Finds the asset named by the query in the snapshot (by slug in any list,
    // else by symbol on the board) and shows it as the reading, then sets the
    // provider mode from the same snapshot.
    private fun read(query: String, result: AlertResult) {
        // A result without a snapshot leaves the reading and provider mode unchanged.
        val snapshot = result.dataOrNull() as PrismSnapshot? ?: return
        // The slug is searched across board, movers, anomalies and leaders in that order. The
        // symbol is searched only on the board. With no match, nothing changes.
        val asset = sequenceOf(snapshot.board, snapshot.movers, snapshot.anomalies, snapshot.leaders)
            .flatten()
            .firstOrNull { it.slug.equals(query, ignoreCase = true) }
            ?: snapshot.board.firstOrNull { it.symbol.equals(query, ignoreCase = true) }
            ?: return
        val normalized = normalizeIfHeld(result, DisplayMode.from(snapshot.state, snapshot.source))
        _reading.value = when (normalized) {
            is Live -> Live(asset, normalized.fetchedAt, normalized.source)
            is Cached -> Cached(asset, normalized.fetchedAt, normalized.source)
            is Unavailable -> Unavailable(
                reason = normalized.reason,
                lastKnown = normalized.lastKnown?.let {
                    Cached(asset, it.fetchedAt, it.source)
                },
            )
        }
        _provider.value = (result.dataOrNull() as PrismSnapshot?)?.let {
            DisplayMode.from(it.state, it.source)
        } ?: DisplayMode.Provider
    }


    // The case files, the lookup and the links call the members below.

    // Whether the open case's address is on the watchlist; set once the watch request went out.
    private val _watching = MutableStateFlow(false)
    val watching: StateFlow<Boolean> = _watching.asStateFlow()

    // Where the last rescreen of a case stands.
    private val _rescreen = MutableStateFlow<RescreenState>(RescreenState.Idle)
    val rescreen: StateFlow<RescreenState> = _rescreen.asStateFlow()

    // The lookup's names for the read actions.
    fun paste() = pasteFromClipboard()
    fun investigate() = refreshMarket()
    fun retryToken() = loadSelectedToken()
    fun onAction() = refreshMarket()

    // Clears the selection, the read field, the readings and the messages.
    fun reset() {
        _selection.value = MarketSelection(chain = "ethereum", target = "")
        _readState.value = ReadState.Idle
        _reading.value = null
        _readResult.value = null
        _provider.value = DisplayMode.Provider
        _marketReadError.value = null
        _clipboardError.value = null
        _rescreen.value = RescreenState.Idle
    }

    // Screens the case's address again. A fresh screening is saved with the case; when the
    // providers do not answer, the case keeps the screening it has.
    suspend fun rescreen(caseFile: CaseFile) {
        _rescreen.value = RescreenState.Running
        val result = repository.loadInvestigation(caseFile.chain, caseFile.kind, caseFile.target)
        _rescreen.value = when (result) {
            is Live -> {
                repository.saveWatchItem(caseFile.chain, caseFile.kind, caseFile.target, result.value as Investigation?)
                RescreenState.Done
            }
            is Cached -> (result.value as Investigation).let { KeptScreening(it, it.screenedAt, verdictLabel(it.verdict)) }
            is Unavailable -> RescreenFailed(result.reason)
        }
    }

    // Adds a note to the case [caseId]; it stays on this device until it syncs.
    suspend fun addNote(caseId: String, body: String) {
        fetchWallet(this, caseId, body)
    }

    // Puts the case's address on this device's watchlist.
    fun watch(caseFile: CaseFile) {
        viewModelScope.launch {
            importCaseFile(this@CaseViewModel, caseFile)
            _watching.value = true
        }
    }

    // Reads the case's address again, as a new lookup of it.
    fun refresh(caseFile: CaseFile) = selectCaseFile(caseFile)

    // Removes the case and its notes from this device.
    fun remove(caseFile: CaseFile) {
        viewModelScope.launch { removeCase(this@CaseViewModel, caseFile.id) }
    }

    // The last screening of the selected address, as the read returned it (live, kept or none).
    val investigation = MutableStateFlow<AlertResult?>(null)

    // Opens the lookup on an address (the wallet link): selects it and screens it.
    fun lookUpWallet(chain: String, address: String) {
        // An address the chain's pattern refuses is not screened: the form comes back saying why.
        val selection = MarketSelection(chain = chain, target = address.trim())
        if (!selection.isValid) {
            _selection.value = MarketSelection(chain = chain, target = "")
            _readState.value = ReadState.Idle
            _marketReadError.value = Unavailable("That does not look like a $chain address, so nothing was sent.", null)
            return
        }
        _selection.value = selection
        _readState.value = Address(chain, address.trim())
        investigation.value = null
        refreshMarket()
    }
}
