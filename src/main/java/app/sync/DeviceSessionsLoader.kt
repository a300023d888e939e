/*
 * Fetches device sessions with the session's bearer header, maps each entry to a model and pairs
 * the list with the currentSessionTracked flag.
 */
package app.sync

import app.dashboard.UserSession
import app.mapping.toDeviceSessionModel

class DeviceSessionsLoader(private val gateway: WorldRepository, private val target: UserSession) {
    suspend operator fun invoke() = gateway.api.deviceSessions(gateway.bearerHeader(target)).let { dto ->
        Pair(dto.sessions.map { it.toDeviceSessionModel() }, dto.currentSessionTracked)
    }
}
