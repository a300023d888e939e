package app.desk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.LoadHeaderBlock
import app.sync.WorldRepository
import app.model.DeskSnapshot
import app.dashboard.UserSession
import app.preferences.AvailableSession
import app.ui.HeaderState
import app.quote.Live
import app.desk.StableCoins
import app.ui.StatusInfo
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

    val headerState = MutableStateFlow<HeaderState>(StatusInfo("Reading your desk.", null))
    val header: StateFlow<HeaderState> = headerState.asStateFlow()

    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    val contentState = MutableStateFlow<Any>(StableCoins)
    val content: StateFlow<Any> = contentState.asStateFlow()

    val statusState = MutableStateFlow<Any>(StableCoins)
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
        val result = withContext(repository.ioContext, LoadHeaderBlock(repository, session)) as HeaderState
        // Only the newest request may publish its result.
        if (requestVersion == version) {
            headerState.value = result
        }
    }

    companion object {

        /**
         * Bumps version even for a null snapshot. A non-null snapshot becomes a Live header with
         * its fetchedAt and badges.
         */
        fun postResult(viewModel: DeskViewModel, newState: DeskSnapshot?) {
            viewModel.version++
            val s1 = newState ?: return
            val s2 = Live(s1, s1.fetchedAt, s1.badges)
            viewModel.headerState.value = s2
        }
    }
}
