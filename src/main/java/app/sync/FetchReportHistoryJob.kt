/*
 * Turns the reports endpoint response into an AlertResult. On success it is a Live value holding
 * the mapped history, the fetch time and a workspace label; otherwise it is an Unavailable value
 * carrying a message.
 */
package app.sync

import app.dashboard.UserSession
import app.mapping.toReportHistoryModel
import app.quote.AlertResult
import app.quote.Live
import app.quote.Unavailable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import java.time.Instant

/**
 * Load the signed-in user's report exports; unavailable when signed out or when
 * the request fails.
 */
internal class FetchReportHistoryJob(
    private val repository: WorldRepository,
    private val session: UserSession?,
) : suspend (CoroutineScope) -> AlertResult {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun invoke(scope: CoroutineScope): AlertResult {
        if (session == null) return Unavailable("Sign in to see your exports.", null)
        return try {
            Live(
                repository.api.reports(
                    repository.bearerHeader(session),
                    "native",
                ).toReportHistoryModel(),
                Instant.now(),
                "Ixrerio workspace",
            )
        } catch (e: CancellationException) {
            // Cancellation must escape rather than become an Unavailable result, or a cancelled
            // caller would still receive a value.
            throw e
        } catch (e: Exception) {
            // Any other failure becomes a message from describeError, with no timestamp attached.
            Unavailable(repository.describeError(e), null)
        }
    }
}
