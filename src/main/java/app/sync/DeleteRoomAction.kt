package app.sync

import app.dashboard.UserSession

class DeleteRoomAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val roomId: String,
) {
    /**
     * Returns the API result; errors reach the caller.
     */
    suspend operator fun invoke() = repository.ixrerioApi.deleteRoom(
        repository.bearerHeader(workspace),
        roomId
    )
}
