package app.desk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.dashboard.BotAction
import app.dashboard.ManagedPosition
import app.dashboard.RiskGuard
import app.dashboard.TradingDesk
import app.quote.AlertResult
import app.quote.Idle
import app.quote.dataOrNull
import app.sync.TradingDeskLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.sync.WorldRepository
import app.dashboard.UserSession
import app.preferences.AvailableSession
import app.quote.Live
import app.quote.Unavailable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The desk's single source of truth.
 */
class DeskViewModel(
    val repository: WorldRepository
) : ViewModel() {

    /**
     * Bumped by each refresh, save, update and posted result. A refresh publishes only while its
     * own number is still current.
     */
    var version: Long = 0

    val headerState = MutableStateFlow<AlertResult>(Unavailable("Reading your desk.", null))
    val header: StateFlow<AlertResult> = headerState.asStateFlow()

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val contentState = MutableStateFlow<Any>(Idle)
    val content: StateFlow<Any> = contentState.asStateFlow()

    val statusState = MutableStateFlow<Any>(Idle)
    val status: StateFlow<Any> = statusState.asStateFlow()

    init {
        // Starts the first refresh with loading set as soon as the view model is created.
        viewModelScope.launch {
            LoadingIndicator(this@DeskViewModel).invoke(this)
        }
    }

    /**
     * The current session, or null when the repository has none available.
     */
    fun currentSession(): UserSession? = (repository.currentSession() as? AvailableSession)?.session

    /**
     * Refreshes every 12 seconds while neither content nor status is [Unavailable].
     */
    suspend fun refreshLoop() {
        // Returns at once if the scope is already cancelled. Otherwise the first refresh comes
        // 12000 ms after the call.
        if (!viewModelScope.isActive) {
            return
        }
        delay(12000L)
        while (true) {
            // While either state is Unavailable the refresh is skipped, but the loop keeps
            // waiting.
            if (contentState.value !is Unavailable && statusState.value !is Unavailable) {
                refresh()
            }
            if (!viewModelScope.isActive) {
                return
            }
            delay(12000L)
        }
    }

    suspend fun refresh() {
        // A save, update or newer refresh during the load makes this result stale.
        val requestVersion = version + 1L
        version = requestVersion
        val session = currentSession()
        val result = withContext(repository.ioDispatcher) { TradingDeskLoader(repository, session).load() }
        // Only the newest request may publish its result.
        if (requestVersion == version) {
            headerState.value = result
        }
    }

    /** The futures desk as last read. */
    val state: StateFlow<AlertResult> get() = header

    /** Up while a refresh runs. */
    val refreshing: StateFlow<Boolean> get() = loading

    /** The desk's risk guards, as last read. */
    val guards: StateFlow<List<RiskGuard>> = headerState
        .map { (it.dataOrNull() as? TradingDesk)?.guards ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Why trading is blocked when the ledger and the venue disagree, or null. */
    val ledgerMismatch: StateFlow<String?> = headerState
        .map { desk -> (desk.dataOrNull() as? TradingDesk)?.takeIf { it.ledgerBlocked }?.let { it.ledgerSummary ?: it.describeState } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Set once the refresh loop first ran: the screen's later returns (a new [watch]) refresh at once. */
    private val changed = Ref.BooleanRef()

    /** Runs the 12-second refresh loop while [lifecycle] is started; a return to the screen refreshes at once. */
    suspend fun watch(lifecycle: Lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { RetryLoop(changed, this@DeskViewModel)(this) }
    }

    /** Refreshes now, showing the refresh as running. */
    fun reload() {
        viewModelScope.launch { LoadingIndicator(this@DeskViewModel)(this) }
    }

    /** Sends a pause, stop or kill command to the desk's bot; [status] tracks it. */
    fun send(action: BotAction) {
        val session = currentSession() ?: return
        val botId = (headerState.value.dataOrNull() as? TradingDesk)?.bot?.id ?: return
        viewModelScope.launch { UpdateTask(action, session, botId, this@DeskViewModel)(this) }
    }

    /** Closes [position] at market; [content] tracks it. */
    fun close(position: ManagedPosition) {
        val session = currentSession() ?: return
        val botId = (headerState.value.dataOrNull() as? TradingDesk)?.bot?.id ?: return
        viewModelScope.launch { SubmitTask(position, session, botId, this@DeskViewModel)(this) }
    }

    /** Clears the outcome of the last close and the last bot command. */
    fun clearActionState() {
        contentState.value = Idle
        statusState.value = Idle
    }

    companion object {

        /**
         * Bumps version even for a null snapshot. A non-null snapshot becomes a Live header with
         * its fetchedAt and badges.
         */
        fun postResult(viewModel: DeskViewModel, newState: TradingDesk?) {
            viewModel.version++
            val s1 = newState ?: return
            val s2 = Live(s1, s1.generatedAt, s1.provider)
            viewModel.headerState.value = s2
        }
    }
}
