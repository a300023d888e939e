/*
 * Adds a hand-written claim to a room, then reloads both the open room and the rooms list. The add
 * runs inside runRequestWithState on the view model's roomsFlow, with LabelMapper(15) passed
 * alongside. saveRoom and refresh start only after that call returns.
 */
package app.rooms

import app.dashboard.RoomEvidence
import app.dashboard.UserSession
import app.entity.LabelMapper
import app.mapping.runRequestWithState
import app.sync.AddClaimToRoomJob
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

internal class SaveNoteFlowCoroutine(
    private val room: UserSession,
    private val viewModel: RoomViewModel,
    private val roomId: String,
    private val title: String,
    private val body: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runRequestWithState(viewModel.roomsFlow, LabelMapper(15)) {
            // A blank title becomes "Note". The body is trimmed but kept even when it ends up
            // empty.
            val cleanTitle = if (title.isBlank()) "Note" else title
            val cleanBody = body.trim()
            val source = if ("".isBlank()) "Written by hand" else ""
            viewModel.repository.runInScope(
                AddClaimToRoomJob(
                    viewModel.repository,
                    room,
                    roomId,
                    RoomEvidence(
                        cleanTitle,
                        cleanBody,
                        source,
                        "reader",
                        Instant.now(),
                        null,
                        emptyList(),
                    ),
                ),
            )
        }
        viewModel.saveRoom(roomId)
        viewModel.refresh()
    }
}
