/*
 * Fetches the dashboard with the workspace's bearer header and returns Live with the mapped model
 * and the current time, or Unavailable with repository.describeError's message when anything but
 * cancellation fails.
 */
package app.sync

import app.dashboard.UserSession
import app.quote.AlertResult
import app.quote.Live
import app.quote.Unavailable
import app.mapping.toDashboardModel
import kotlinx.coroutines.CancellationException
import java.time.Instant

class LoadDashboardAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
) {
    suspend operator fun invoke(): AlertResult {
        return try {
            val dto = repository.api.dashboard(repository.bearerHeader(workspace))
            Live(dto.toDashboardModel(), Instant.now(), "Northwind workspace")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Unavailable(repository.describeError(e), null)
        }
    }
}
