/*
 * Patches one room through the API with the workspace's bearer header, sending roomId as the id
 * and the name value as the status; nothing is returned.
 */
package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.RoomPatchRequest

class PatchRoomAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val roomId: String,
    private val name: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.api.patchRoom(
            repository.bearerHeader(workspace),
            RoomPatchRequest(
                id = roomId,
                status = name,
            ),
        )
    }
}
