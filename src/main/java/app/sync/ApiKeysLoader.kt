/*
 * Returns Unavailable when there is no session; otherwise it fetches keys with the "native"
 * argument and wraps the mapped list as Live, stamped with the current time.
 */
package app.sync

import app.dashboard.ApiKeyBoard
import app.dashboard.UserSession
import app.mapping.toApiKeyListModel
import app.quote.Live
import app.quote.AlertResult
import app.quote.Unavailable
import java.time.Instant
import kotlin.coroutines.cancellation.CancellationException

/** Reads the API-key registry through the Ixrerio web API. */
internal class ApiKeysLoader(
    private val repo: WorldRepository,
    private val session: UserSession?,
) : suspend () -> AlertResult {
    override suspend fun invoke(): AlertResult {
        if (session == null) {
            return Unavailable("Sign in to see your API keys.", null)
        }
        val response = try {
            repo.api.apiKeys(repo.bearerHeader(session), "native")
        } catch (error: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation is not reported as an
            // unavailable result.
            throw error
        } catch (error: Exception) {
            return Unavailable(repo.describeError(error), null)
        }

        // Mapping failures are caught separately and also become Unavailable, using the
        // repository's error description.
        return try {
            Live(response.toApiKeyListModel(), Instant.now(), "Ixrerio workspace")
        } catch (error: Exception) {
            Unavailable(repo.describeError(error), null)
        }
    }
}
