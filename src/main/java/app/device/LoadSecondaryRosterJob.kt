package app.device

import app.dashboard.UserSession
import app.sync.ApiKeysLoader
import kotlinx.coroutines.withContext

/** Runs the load on the repository's IO dispatcher and publishes the result. */
internal class LoadSecondaryRosterJob(
    private val owner: DevicesViewModel,
    private val request: UserSession,
) {
    suspend operator fun invoke() {
        val target = owner.revokeKeyState
        val repo = owner.repository
        // The load runs on the IO dispatcher. The result is then written to revokeKeyState, and
        // any failure propagates uncaught.
        target.value = withContext(repo.ioDispatcher) { ApiKeysLoader(repo, request)() }
    }
}
