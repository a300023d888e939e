/*
 * Builds a DeleteRoomAction for the session and key and runs it through the gateway's
 * ignoreNotFound.
 */
package app.sync

import app.dashboard.UserSession

class DeskFetchJob(private val gateway: WorldRepository, private val target: UserSession, private val key: String) {
    suspend fun run() {
        val action = DeleteRoomAction(gateway, target, key)
        gateway.ignoreNotFound(action)
    }
}
