/*
 * Builds the trading desk result. Without a session it returns unavailable at once. Otherwise it
 * fetches the desk with the session's bearer header and returns a live result tagged with the
 * model's provider. Failures other than cancellation become unavailable.
 */
package app.sync

import app.dashboard.UserSession
import app.mapping.SimpleMessageFetcher
import app.mapping.toDomain
import app.quote.Live
import app.quote.AlertResult
import app.quote.Unavailable
import kotlinx.coroutines.CancellationException

internal class TradingDeskLoader(
    private val repository: WorldRepository,
    private val session: UserSession?,
) {
    suspend fun load(): AlertResult {
        if (session == null) {
            return Unavailable(reason = "Sign in to see your positions.", lastKnown = null)
        }
        return try {
            val authorization = repository.bearerHeader(session)
            val dto = SimpleMessageFetcher.fetchTradingDesk(repository.api, authorization)
            val model = dto.toDomain()
            Live(model, model.generatedAt, model.provider)
        } catch (error: CancellationException) {
            // Rethrown so cancellation is not reported as an unavailable result.
            throw error
        } catch (error: Exception) {
            Unavailable(reason = repository.describeError(error), lastKnown = null)
        }
    }
}
