package app.device

import app.dashboard.UserSession
import app.sync.LoadDashboardAction
import kotlinx.coroutines.withContext

/** Runs the load on the repository's IO dispatcher and publishes the result. */
internal class LoadPrimaryRosterJob(
    private val owner: DevicesViewModel,
    private val request: UserSession,
) {
    suspend operator fun invoke() {
        val target = owner.signOutState
        val repo = owner.repository
        // Only the load runs on the IO dispatcher. The result is written to signOutState after
        // returning, and failures propagate to the caller.
        target.value = withContext(repo.ioDispatcher) { LoadDashboardAction(repo, request)() }
    }
}
