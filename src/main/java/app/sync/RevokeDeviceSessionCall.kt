package app.sync

import app.dashboard.UserSession
import app.mapping.toDeviceSessionModel
import com.ixrerio.world.data.remote.RevokeSessionRequest

/**
 * Returns the session list carried in the revoke response, mapped to models.
 */
internal suspend fun IxrerioRepository.revokeDeviceSessionCall(session: UserSession, sessionId: String): List<DeviceSessionModel> =
    ixrerioApi.revokeDeviceSession(bearerHeader(session), RevokeSessionRequest(sessionId)).sessions.map { it.toDeviceSessionModel() }
