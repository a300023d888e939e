package app.rooms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ResearchRoom
import app.dashboard.RoomBoard
import app.dashboard.RoomEvidence
import app.dashboard.RoomSummary
import app.dashboard.UserSession
import app.preferences.AvailableSession
import app.quote.AlertUiState
import app.quote.Idle
import app.quote.RoomsStatus
import app.quote.Unavailable
import app.quote.dataOrNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.sync.WorldRepository
import app.sync.loadRoom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RoomViewModel(
    val repository: WorldRepository,
) : ViewModel() {
    /**
     * Holds a reading message until the first refresh from init replaces it.
     */
    internal val statusFlow = MutableStateFlow<RoomsStatus>(Unavailable("Reading your rooms.", null))
    val status = statusFlow.asStateFlow()
    internal val errorMessageFlow = MutableStateFlow<RoomsStatus?>(null)
    val errorMessage = errorMessageFlow.asStateFlow()
    internal val loadingFlow = MutableStateFlow(false)
    val loading = loadingFlow.asStateFlow()
    private val pendingActionFlow = MutableStateFlow<Any?>(null)
    val pendingAction = pendingActionFlow.asStateFlow()
    val roomsFlow = MutableStateFlow<AlertUiState>(Idle)
    val rooms = roomsFlow.asStateFlow()
    val claimsFlow = MutableStateFlow<AlertUiState>(Idle)
    val claims = claimsFlow.asStateFlow()

    /** The rooms list as the screen reads it. */
    val state get() = status
    val refreshing get() = loading

    /** The rooms and the plan allowance, when read. */
    val board: StateFlow<RoomBoard?> = statusFlow.map { it.dataOrNull() as? RoomBoard }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val roomList: StateFlow<List<RoomSummary>> = board.map { it?.rooms ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** How many rooms have each status. */
    val statusCounts: StateFlow<Map<String, Int>> = roomList.map { list -> list.groupingBy { it.status }.eachCount() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** The report-export history, once read. */
    val reportHistory = MutableStateFlow<Any?>(null)

    /** The room open on the detail screen: opening, read, or why it could not be read. */
    internal val openedRoom get() = errorMessageFlow

    /** The request state a room made from a case runs under (VerdictCollector). */
    internal val sharingState get() = claimsFlow

    /** The request state the room delete runs under (StreamCollector). */
    internal val leavingState get() = roomsFlow

    /** Reads the rooms again; StreamCollector's name for [refresh]. */
    fun reload() = refresh()

    /** The claims of the open room. */
    val openedClaims: StateFlow<List<RoomEvidence>> = errorMessageFlow
        .map { (it?.dataOrNull() as? ResearchRoom)?.evidence ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        refresh()
    }

    /**
     * Null when the repository reports no session or a session that is not an AvailableSession.
     */
    fun currentRoom(): UserSession? = (repository.currentSession() as? AvailableSession)?.session

    /** The signed-in session, as the rename dispatch asks for it ([currentRoom]). */
    fun currentSession(): UserSession? = currentRoom()

    fun saveRoom(id: String) {
        // Without a session nothing is loaded and the open room keeps its previous value.
        val session = currentRoom() ?: return
        viewModelScope.launch {
            errorMessageFlow.value = repository.loadRoom(session, id)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Loading is true only while the status call is in flight.
            // The status is loaded even when there is no session; currentRoom() may pass null
            // here.
            statusUpdater()
        }
    }

    /**
     * Resets both action states together; status and pendingAction are left as they are.
     */
    fun clearActionState() {
        roomsFlow.value = Idle
        claimsFlow.value = Idle
    }

    fun open(roomId: String) {
        val session = currentRoom() ?: return
        viewModelScope.launch { roomOpener(session, roomId) }
    }

    fun setStatus(roomId: String, status: String) {
        val session = currentRoom() ?: return
        viewModelScope.launch { SaveRoomFlowCoroutine(session, this@RoomViewModel, roomId, status)(this) }
    }

    fun addClaim(roomId: String, prompt: String, sources: String) {
        val session = currentRoom() ?: return
        viewModelScope.launch { SaveNoteFlowCoroutine(session, this@RoomViewModel, roomId, prompt, sources)(this) }
    }

    fun deleteRoom(roomId: String) {
        val session = currentRoom() ?: return
        viewModelScope.launch { streamCollector(session, roomId) }
    }
}
