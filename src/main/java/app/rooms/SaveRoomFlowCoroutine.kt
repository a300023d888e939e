/*
 * Patches a room with the given title string, then reloads the open room and the rooms list. The
 * patch runs under runRequestWithState on claimsFlow, with a kind-0 SemanticsCallback whose invoke
 * returns "Marked <title>.".
 */
package app.rooms

import app.dashboard.UserSession
import app.mapping.runRequestWithState
import app.sync.PatchRoomAction
import kotlinx.coroutines.CoroutineScope

internal class SaveRoomFlowCoroutine(
    private val room: UserSession,
    private val viewModel: RoomViewModel,
    private val roomId: String,
    private val title: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        runRequestWithState(viewModel.claimsFlow, SemanticsCallback(title, 0)) {
            viewModel.repository.runInScope(PatchRoomAction(viewModel.repository, room, roomId, title))
        }
        viewModel.saveRoom(roomId)
        viewModel.refresh()
    }
}
