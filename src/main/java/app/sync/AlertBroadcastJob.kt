/*
 * Posts an acknowledgement for each alias through the repository API, with a bearer header built
 * from the session.
 */
package app.sync

import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.PrismEventAckRequest
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/** Acknowledge each alert in turn; the first failure is logged and ends the run. */
internal class AlertBroadcastJob(
    private val aliases: List<String>,
    private val repository: WorldRepository,
    private val session: UserSession,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun invoke(scope: CoroutineScope): Unit {
        aliases.forEach { alias ->
            try {
                repository.api.acknowledgeAlertEvent(repository.bearerHeader(session), PrismEventAckRequest(alias))
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the job instead of being logged as a failed
                // acknowledgement.
                throw e
            } catch (e: Exception) {
                SyncLogger.syncFailure("alert ack", e)
                // This return leaves invoke itself, not only the forEach lambda, so aliases after
                // the failed one are never sent.
                return
            }
        }
    }
}
