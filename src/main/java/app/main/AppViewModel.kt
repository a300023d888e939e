/*
 * Keeps the app's current user session, its loading and lock flags, and the user's stored settings
 * as state flows for the screens to observe. A session read starts at construction in
 * ensureLoaded, which runs readSession on the io dispatcher and then hands the result to
 * onSessionResult. That result is applied only if no reset or startSession came in between, which
 * sessionGeneration tracks. A session that SessionGate says to hold waits in pendingSession until
 * refresh opens it. The repository's time requests and deleted-session events are collected for
 * the whole life of the view model, and the settings setters each launch a coroutine in
 * viewModelScope.
 */
package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardHelper
import app.dashboard.UserSession
import app.mapping.LogoutScheduler
import app.preferences.AppPreferences
import app.preferences.AppearanceMode
import app.preferences.IxrerioPreferences
import app.preferences.LockType
import app.preferences.ReadReceipt
import app.preferences.NotificationAsk
import app.quote.SessionGate
import app.sync.WorldRepository
import app.clipboard.ClipboardSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppViewModel(
    application: Application,
    @JvmField val repository: WorldRepository,
    val preferences: AppPreferences,
    clipboard: ClipboardSource,
    private val io: CoroutineDispatcher
) : AndroidViewModel(application) {
    /**
     * A session that arrived while SessionGate said to hold it; refresh syncs, restores and opens
     * it and then clears it, and reset drops it.
     */
    private var pendingSession: UserSession? = null
    private val _session = MutableStateFlow<UserSession?>(null)
    val session: StateFlow<UserSession?> = _session.asStateFlow()
    /**
     * True while the receipt is Pending, or Unknown with the sticky flag set.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    /**
     * Shared SessionGate state, not owned by this view model; startSession, and refresh when not
     * retrying, set SessionGate.prompting to false.
     */
    val gatePrompting = SessionGate.promptingState
    /**
     * While true, activeSettings passes the stored settings through; while false it gives null.
     */
    private val _active = MutableStateFlow(true)
    /**
     * Set by reset; while it is true, refresh leaves SessionGate.prompting as it is.
     */
    private val _retrying = MutableStateFlow(false)
    val retrying: StateFlow<Boolean> = _retrying.asStateFlow()
    /**
     * Recomputed by updateLockState; onUnlocked clears it until the next recompute.
     */
    private val _deviceLocked = MutableStateFlow(false)
    val deviceLockedFlow: StateFlow<Boolean> = _deviceLocked.asStateFlow()
    val clipboardHelper = ClipboardHelper(clipboard)
    /** Where the session's keys are kept, as the security settings read them (`vault.keys.store`). */
    val vault: WorldRepository get() = repository
    private val _timePromptVisible = MutableStateFlow(false)
    val timePromptVisible: StateFlow<Boolean> = _timePromptVisible.asStateFlow()
    private val _notice = MutableStateFlow<String?>(null)
    val notice: StateFlow<String?> = _notice.asStateFlow()
    /** Sets the [notice] that the next screen tells; null once it is told. */
    fun tell(message: String?) { _notice.value = message }
    /**
     * Begins at 0 and keeps its upstream for 5 s after the last collector leaves, so a quick
     * screen change does not restart the query.
     */
    val eventCount: StateFlow<Int> = repository.events.observeCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)
    /**
     * The newest item of the one-item recent list, or null when the list is empty.
     */
    val latestReading = repository.observeRecent(1)
        .map { it.firstOrNull() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    /**
     * Eagerly shared, so it starts collecting at construction and holds these defaults until the
     * preferences first emit.
     */
    val settings: StateFlow<IxrerioPreferences> = preferences.settings.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        IxrerioPreferences(AppearanceMode.System, false, true, 8, emptySet(), null, NotificationAsk.Never, emptyMap(), null, true)
    )
    val activeSettings = combine(preferences.settings, _active) { current, active -> if (active) current else null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * The latest time from repository.timeRequests; a newer request overwrites one that was never
     * applied.
     */
    private var pendingTime: Long? = null
    /**
     * Incremented by reset and startSession; a read started under an older value is dropped.
     */
    private var sessionGeneration = 0
    private var loadJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Each launch is its own coroutine, so the two collectors run alongside the first session read
     * and alongside each other.
     */
    init {
        ensureLoaded()
        viewModelScope.launch { WorkSchedulerAction(this@AppViewModel).run() }
        viewModelScope.launch { StartupCoroutine(this@AppViewModel).run() }
        viewModelScope.launch {
            repository.timeRequests.collect { time ->
                pendingTime = time
                _timePromptVisible.value = true
            }
        }
        viewModelScope.launch {
            repository.deletedSessions.collect { userId -> onSessionDeleted(userId) }
        }
    }

    /**
     * Maps a receipt onto session and loading state; only an available session can start
     * repository work.
     */
    fun onSessionResult(read: ReadState) {
        when (val receipt = read.read) {
            is ReadReceipt.AvailableSession -> {
                val available = receipt.session
                _session.value = available
                _loading.value = false
                // For an available session, a hold still publishes it and updates the lock state,
                // but defers sync, restore and open to refresh.
                val hold = SessionGate.shouldHold(true, read.notify, read.sticky)
                updateLockState()
                if (hold) {
                    pendingSession = available
                    return
                }
                // These three run as separate coroutines, with no order among them.
                viewModelScope.launch { repository.sync() }
                viewModelScope.launch { repository.restoreSession(available) }
                viewModelScope.launch { repository.openSession(available) }
            }
            ReadReceipt.Pending -> {
                _loading.value = true
            }
            ReadReceipt.Unknown -> {
                _session.value = null
                // An Unknown receipt keeps the loading indicator only when the read was sticky.
                _loading.value = read.sticky
            }
            ReadReceipt.None -> {
                _session.value = null
                _loading.value = false
            }
        }
    }

    /**
     * Acts only when the deleted user is the current session's email; key storage is cleared
     * before reset drops the session.
     */
    fun onSessionDeleted(userId: String) {
        val current = _session.value
        if (current == null || current.email != userId) return
        repository.sessionStore.vault.storage.clear()
        reset()
    }

    // An unknown receipt is read again, three reads at most, pausing longer each time.
    @Suppress("UNCHECKED_CAST")
    private suspend fun readSession(): ReadState {
        // The first read uses SessionRefreshJob, and any retry uses SessionResetJob, both on the
        // io dispatcher.
        var receipt = withContext(io, SessionRefreshJob(this, null) as suspend CoroutineScope.() -> ReadReceipt)
        var attempt = 1
        while (receipt == ReadReceipt.Unknown && attempt < 3) {
            // Pauses 200 ms after the first read and 400 ms after the second, so three Unknown
            // reads take about 600 ms of waiting.
            delay(attempt * 200L)
            receipt = withContext(io, SessionResetJob(this, null) as suspend CoroutineScope.() -> ReadReceipt)
            attempt++
        }
        // Both flags are read on io after the final receipt is known, whatever that receipt is.
        return withContext(io) { ReadState(receipt, repository.shouldNotify(), repository.isSticky()) }
    }

    /**
     * Bumping the generation first makes any read still in flight stale; with the session now
     * null, updateLockState sets the device lock flag to false.
     */
    private fun reset() {
        sessionGeneration++
        _session.value = null
        _loading.value = false
        pendingSession = null
        updateLockState()
        _retrying.value = true
    }

    /**
     * The generation bump stops a pending read from replacing this session once it finishes.
     */
    fun startSession(session: UserSession) {
        sessionGeneration++
        _session.value = session
        _loading.value = false
        SessionGate.prompting.value = false
        updateLockState()
        viewModelScope.launch { repository.openSession(session) }
    }

    /**
     * With no session this only starts a read, and that read is skipped if one is already running;
     * with a session, a held one is now opened, otherwise only a sync is launched.
     */
    fun refresh() {
        if (!_retrying.value) {
            SessionGate.prompting.value = false
        }
        if (_session.value == null) {
            ensureLoaded()
            return
        }
        _loading.value = false
        val pending = pendingSession
        pendingSession = null
        if (pending != null) {
            viewModelScope.launch { repository.sync() }
            viewModelScope.launch { repository.restoreSession(pending) }
            viewModelScope.launch { repository.openSession(pending) }
        } else {
            viewModelScope.launch { repository.sync() }
        }
        updateLockState()
    }

    /**
     * With no session the flag is false whatever lock type the storage reports.
     */
    fun updateLockState() {
        val hadSession = _session.value != null
        _deviceLocked.value = hadSession && repository.sessionStore.vault.storage.lockType() == LockType.DeviceLock
    }

    /**
     * At most one read runs at a time; the generation is captured before launch so the result can
     * be checked against later resets.
     */
    private fun ensureLoaded() {
        val job = refreshJob
        if (job != null && job.isActive) return
        val generation = sessionGeneration
        refreshJob = viewModelScope.launch {
            val read = readSession()
            // A reset or a new session in the meantime makes this read stale.
            if (generation == sessionGeneration) onSessionResult(read)
        }
    }

    /**
     * The prompt is hidden even when no time is pending; pendingTime is cleared before the launch
     * so a second call cannot apply the same time twice.
     */
    fun applyPendingTime() {
        _timePromptVisible.value = false
        val time = pendingTime ?: return
        pendingTime = null
        viewModelScope.launch { repository.applyTime(time) }
    }

    fun clearSessionData() {
        // Taken before reset, which nulls the session, so the logout worker still gets the user.
        val current = _session.value
        reset()
        if (current != null) {
            LogoutScheduler.enqueueLogoutWorker(getApplication<Application>(), current)
        }
        // Local data is cleared whether or not a session existed.
        loadJob = viewModelScope.launch { repository.clearLocalData() }
    }

    /** The device lock was passed: the session stays open until the app locks it again. */
    fun onUnlocked() {
        _deviceLocked.value = false
    }

    /** Stores the chosen appearance, then redraws the widget in it. */
    fun setAppearance(mode: AppearanceMode) {
        DispatchFunction(0, this)(mode)
    }

    /**
     * This and the setters below run in viewModelScope, so unfinished writes are cancelled when
     * the view model is cleared.
     */
    fun setTrueBlack(enabled: Boolean) {
        viewModelScope.launch { ToggleCoroutine(this@AppViewModel, enabled).run() }
    }

    fun setHaptics(enabled: Boolean) {
        viewModelScope.launch { SetEnabledCoroutine(this@AppViewModel, enabled).run() }
    }

    /** Stores the answer to the notification prompt. */
    fun setNotificationAsk(ask: NotificationAsk) {
        viewModelScope.launch { UpdateStateCoroutine(this@AppViewModel, ask).run() }
    }

    /** Stores the notification channels that are on. */
    fun setPushChannels(channels: Set<String>) {
        viewModelScope.launch(block = SaveChannelsCoroutine(this, channels, null))
    }

    /** The welcome steps are done and are not shown again. */
    fun finishWelcome() {
        viewModelScope.launch(block = StartupSuspendLambda(this))
    }
}
