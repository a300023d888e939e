package app.sync

import app.quote.AlertResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Run the snapshot call while it is counted in the shared in-flight counter. */
internal class TrackedCallJob(
    private val repository: WorldRepository,
) : suspend (CoroutineScope) -> AlertResult {
    override suspend fun invoke(scope: CoroutineScope): AlertResult {
        // The counter goes up before the fetch starts.
        repository.refreshSignal.update { it + 1 }
        return try {
            repository.fetchPrismSnapshot()
        } finally {
            // Lowering it in finally brings it back down even when the fetch throws or is
            // cancelled.
            repository.refreshSignal.update { it - 1 }
        }
    }
}
