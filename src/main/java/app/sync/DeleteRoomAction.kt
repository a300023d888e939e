/*
 * Deletes one room through the API with the workspace's bearer header; as a suspend () -> Any it
 * returns the call's result untyped.
 */
package app.sync

import app.dashboard.UserSession

class DeleteRoomAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val roomId: String,
) : suspend () -> Any {
    override suspend fun invoke() = repository.api.deleteRoom(
        repository.bearerHeader(workspace),
        roomId
    )
}
