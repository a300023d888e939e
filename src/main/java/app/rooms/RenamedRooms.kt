package app.rooms

import app.dashboard.ResearchRoom
import app.dashboard.RoomEvidence
import app.dashboard.UserSession
import app.quote.AlertResult
import app.quote.RoomsStatus
import app.sync.FetchReportHistoryJob
import app.sync.WorldRepository
import app.sync.loadRoomsStatus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The rooms' own names under the names StatusUpdater and RoomContentSlots read them by
 * (docs/renamed-names.md, package app.rooms).
 */

/** Whether the rooms list is being read ([RoomViewModel.loadingFlow]). */
internal val RoomViewModel.isLoading: MutableStateFlow<Boolean> get() = loadingFlow

/** The rooms list and the plan's allowance ([loadRoomsStatus]). */
internal suspend fun WorldRepository.loadRoomList(session: UserSession?): RoomsStatus = loadRoomsStatus(session)

/** The report exports and this month's quota ([FetchReportHistoryJob]). */
internal suspend fun WorldRepository.fetchReportHistory(session: UserSession?): AlertResult =
    coroutineScope { FetchReportHistoryJob(this@fetchReportHistory, session)(this) }

/** What the room can't see ([ResearchRoom.caveats]). */
internal val ResearchRoom.memory: List<String> get() = caveats

/** The room's claims, each from its provider ([ResearchRoom.evidence]). */
internal val ResearchRoom.providerOutputs: List<RoomEvidence> get() = evidence

/** The rooms' view model, as LambdaDispatcher's note save (kind 17) names it. */
typealias RoomsViewModel = RoomViewModel

/**
 * The note save as a coroutine block, in the form LambdaDispatcher (kind 17) builds it: [continuation]
 * is the compiled form's own (null there) and is not read.
 */
@Suppress("UNUSED_PARAMETER")
internal fun SaveNoteFlowCoroutine(
    room: UserSession,
    viewModel: RoomViewModel,
    roomId: String,
    title: String,
    body: String,
    continuation: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { SaveNoteFlowCoroutine(room, viewModel, roomId, title, body)(this) }
