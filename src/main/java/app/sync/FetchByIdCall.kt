/*
 * Reads one rewind entry by quote id and returns null when the read fails with an ordinary
 * exception.
 */
package app.sync

import app.rewind.RewindReading
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class FetchByIdCall(
    private val repository: WorldRepository,
    private val quoteId: Long,
) : suspend (CoroutineScope) -> RewindReading? {
  override suspend fun invoke(scope: CoroutineScope): RewindReading? =
    try {
        repository.rewind.readEntry(quoteId)
    } catch (error: CancellationException) {
        throw error
    } catch (_: Exception) {
        null
    }
}
