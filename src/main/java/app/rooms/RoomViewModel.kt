package app.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.UserSession
import app.preferences.AvailableSession
import app.quote.AlertUiState
import app.quote.Idle
import app.quote.RoomsStatus
import app.quote.Unavailable
import app.sync.WorldRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RoomViewModel(
    val repository: WorldRepository,
) : ViewModel() {
    /**
     * Holds a reading message until the first refresh from init replaces it.
     */
    private val statusFlow = MutableStateFlow<RoomsStatus>(Unavailable("Reading your rooms.", null))
    val status = statusFlow.asStateFlow()
    private val errorMessageFlow = MutableStateFlow<String?>(null)
    val errorMessage = errorMessageFlow.asStateFlow()
    private val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()
    private val pendingActionFlow = MutableStateFlow<Any?>(null)
    val pendingAction = pendingActionFlow.asStateFlow()
    val roomsFlow = MutableStateFlow<AlertUiState>(Idle)
    val rooms = roomsFlow.asStateFlow()
    val claimsFlow = MutableStateFlow<AlertUiState>(Idle)
    val claims = claimsFlow.asStateFlow()

    init {
        refresh()
    }

    /**
     * Null when the repository reports no session or a session that is not an AvailableSession.
     */
    fun currentRoom(): UserSession? = (repository.currentSession() as? AvailableSession)?.session

    fun saveRoom(id: String) {
        // Without a session nothing is loaded and pendingAction keeps its previous value.
        val session = currentRoom() ?: return
        viewModelScope.launch {
            pendingActionFlow.value = repository.loadRoom(session, id)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Loading is true only while the status call is in flight.
            loadingFlow.value = true
            // The status is loaded even when there is no session; currentRoom() may pass null
            // here.
            statusFlow.value = repository.loadRoomsStatus(currentRoom())
            loadingFlow.value = false
        }
    }

    /**
     * Resets both action states together; status and pendingAction are left as they are.
     */
    fun clearActionState() {
        roomsFlow.value = Idle
        claimsFlow.value = Idle
    }
}
