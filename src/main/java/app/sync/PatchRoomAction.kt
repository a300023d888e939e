package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.RoomPatchRequest

class PatchRoomAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val roomId: String,
    private val name: String,
) {
    /**
     * The name is sent exactly as given, without trimming.
     */
    suspend operator fun invoke() {
        repository.ixrerioApi.patchRoom(
            repository.bearerHeader(workspace),
            RoomPatchRequest(
                roomId = roomId,
                roomName = name,
            ),
        )
    }
}
