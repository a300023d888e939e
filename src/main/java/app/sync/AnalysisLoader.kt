/*
 * Fetches an analysis for the trimmed query and region through the repository API, maps it to a
 * model and returns it as a live result labelled with its provider count. Any failure other than
 * cancellation becomes an unavailable result with no last-known value.
 */
package app.sync

import app.dashboard.ProviderLabels
import app.mapping.toAnalysisModel
import app.quote.Live
import app.quote.AlertResult
import app.quote.Unavailable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class AnalysisLoader(
    private val repository: WorldRepository,
    private val userId: String,
    private val query: String,
    private val region: String,
) : suspend (CoroutineScope) -> AlertResult {
    override suspend fun invoke(scope: CoroutineScope): AlertResult {
        return try {
            val response = repository.api.intelligence(userId, query.trim(), region, "native")
            val model = response.toAnalysisModel()
            Live(model, model.generatedAt, ProviderLabels.providerCountLabel(model.providerCount))
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as
            // unavailable.
            throw error
        } catch (error: Exception) {
            Unavailable(reason = repository.describeError(error), lastKnown = null)
        }
    }
}
