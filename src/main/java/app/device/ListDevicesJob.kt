/*
 * Loads the device sessions for the given session through the repository's runInScope and
 * publishes either the sessions with the current-tracked value, or an error message, into the
 * owner's sessions state.
 */
package app.device

import app.dashboard.UserSession
import app.sync.DeviceSessionsLoader
import kotlin.coroutines.cancellation.CancellationException

internal class ListDevicesJob(
    private val owner: DevicesViewModel,
    private val request: UserSession,
) {
    suspend operator fun invoke() {
        // runCatching also catches CancellationException, so it is rethrown to let cancellation
        // propagate instead of showing it as an error.
        owner.sessionsState.value =
            runCatching { owner.repository.runInScope { DeviceSessionsLoader(owner.repository, request)() } }
                .fold(
                    onSuccess = { (sessions, currentTracked) ->
                        DevicesState(sessions = sessions, currentTracked = currentTracked)
                    },
                    onFailure = { error ->
                        if (error is CancellationException) throw error
                        DevicesState(error = error.message ?: "Devices could not be listed.")
                    },
                )
    }
}
