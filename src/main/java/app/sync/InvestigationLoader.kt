/*
 * Loads a case investigation and returns it as a live result. On failure, it falls back to the
 * case detail stored in the alert database, decoded from JSON and returned as cached. Otherwise it
 * returns unavailable with the repository's error description.
 */
package app.sync

import app.dashboard.ProviderLabels
import app.mapping.toInvestigationModel
import app.quote.Cached
import app.quote.Live
import app.quote.AlertResult
import app.quote.Unavailable
import com.ixrerio.world.data.remote.dto.InvestigationDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class InvestigationLoader(
    private val repository: WorldRepository,
    private val userId: String,
    private val caseId: String,
    private val query: String,
) : suspend (CoroutineScope) -> AlertResult {
    override suspend fun invoke(scope: CoroutineScope): AlertResult {
        return try {
            val response = repository.api.investigate(userId, caseId, query.trim())
            val model = response.toInvestigationModel()
            Live(model, model.generatedAt, ProviderLabels.providerCountLabel(model.providerCount))
        } catch (error: Exception) {
            // The general handler also catches cancellation, so it is rethrown first, and a
            // cancelled coroutine never reads the local fallback.
            if (error is CancellationException) throw error
            // Live failed; fall back to the case detail already stored on-device,
            // flagged as cached.
            val cached = repository.alertDb.findCase(userId, query.trim())
                ?.investigationJson?.let { stored ->
                    runCatching {
                        repository.json.decodeFromString<InvestigationDto>(stored).toInvestigationModel()
                    }.getOrNull()
                }
            if (cached != null) {
                Cached(cached, cached.generatedAt, ProviderLabels.providerCountLabel(cached.providerCount))
            } else {
                Unavailable(reason = repository.describeError(error), lastKnown = null)
            }
        }
    }
}
