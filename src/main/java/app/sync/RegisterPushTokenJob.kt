/*
 * Sends one registration call carrying the token, the topics as a list and the app version,
 * authorised by the session's bearer header.
 */
package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.PushRegistrationDto

/** Register this device's push token and topics for the signed-in user. */
internal class RegisterPushTokenJob(
    private val repository: WorldRepository,
    private val session: UserSession,
    private val token: String,
    private val topics: Set<String>,
) : suspend () -> Unit {
    override suspend fun invoke(): Unit {
        // Topic order in the request follows the set's iteration order.
        repository.api.registerPushToken(
            repository.bearerHeader(session),
            PushRegistrationDto(
                token = token,
                channels = topics.toList(),
                appVersion = "5.11.1".removeSuffix("-debug"),
            ),
        )
    }
}
