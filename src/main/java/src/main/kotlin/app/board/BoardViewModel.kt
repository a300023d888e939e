package app.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.IxrerioRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BoardViewModel(val reads: IxrerioRepository) : ViewModel() {

    /**
     * Starts as Loading so the screen has a state to render before any settings arrive.
     */
    private val _settings = MutableStateFlow<SettingsProvider>(SettingsProvider.Loading)

    /** Read-only handle for the Composable. */
    val settings: StateFlow<SettingsProvider> = _settings.asStateFlow()

    /** The whole-market summary, written by [MarketSummaryLoader]. */
    val stateFlow = MutableStateFlow<MarketSummaryUiState>(MarketSummaryUiState.NONE)

    /** The board's message line, cleared when the board reloads. */
    val message = MutableStateFlow<String?>(null)

    var progressJob: Job? = null

    /** What the board's search field holds ([BoardHeaderItem]). */
    val query = MutableStateFlow("")

    fun setQuery(query: String) {
        this.query.value = query
    }

    /** The outcome of the board's last save; DelayedDismissEffect clears a finished one. */
    val status = MutableStateFlow<app.quote.ChartModel>(app.quote.Idle)

    init {
        progressJob?.cancel()
        // The job runs in viewModelScope, so it ends when this view model is cleared.
        progressJob = viewModelScope.launch { getInfoFlow() }
    }

    private suspend fun getInfoFlow() { MarketSummaryLoader(this).load() }
}
