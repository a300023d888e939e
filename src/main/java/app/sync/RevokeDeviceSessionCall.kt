/*
 * Revokes one device session by id and returns the session list from the response, with each entry
 * mapped to a DeviceSession in the response's order.
 */
package app.sync

import app.dashboard.DeviceSession
import app.dashboard.UserSession
import app.mapping.toDeviceSessionModel
import com.ixrerio.world.data.remote.RevokeSessionRequest

internal class RevokeDeviceSessionCall(
    private val repository: WorldRepository,
    private val session: UserSession,
    private val sessionId: String,
) : suspend () -> List<DeviceSession> {
  override suspend fun invoke(): List<DeviceSession> =
    repository.api.revokeDeviceSession(repository.bearerHeader(session), RevokeSessionRequest(sessionId)).sessions.map { it.toDeviceSessionModel() }
}
