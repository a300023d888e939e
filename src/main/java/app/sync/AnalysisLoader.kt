package app.sync

import app.dashboard.ProviderLabels
import app.mapping.AnalysisMapper
import app.quote.Live
import app.quote.QuoteResult
import app.quote.Unavailable

internal class AnalysisLoader(
    private val repository: WorldRepository,
    private val userId: String,
    private val query: String,
    private val region: String,
) {
    suspend fun load(): QuoteResult {
        // Any failure, whether request or mapping, becomes Unavailable with no last-known value.
        return try {
            // Surrounding whitespace is trimmed from the query before sending.
            val response = repository.ixrerioApi.intelligence(userId, query.trim(), region, "native")
            val model = AnalysisMapper.toAnalysisModel(response)
            Live(model, model.generatedAt, ProviderLabels.providerCountLabel(model.providerCount))
        } catch (error: Exception) {
            Unavailable(reason = repository.describeError(error), lastKnown = null)
        }
    }
}
