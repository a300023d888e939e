package app.sync

import app.dashboard.UserSession
import app.mapping.DashboardMapper

class DeviceSessionsLoader(private val gateway: WorldRepository, private val target: UserSession) {
    /**
     * Returns the mapped sessions in server order, paired with the currentSessionTracked flag.
     */
    suspend fun run() = gateway.ixrerioApi.deviceSessions(gateway.bearerHeader(target)).let { dto ->
        Pair(dto.sessions.map { DashboardMapper.toDeviceSessionModel(it) }, dto.currentSessionTracked)
    }
}
