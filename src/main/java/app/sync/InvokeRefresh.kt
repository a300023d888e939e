/*
 * A function object over a coroutine scope that returns rewind marks loaded by the market
 * repository.
 */
package app.sync

import com.ixrerio.world.data.rewind.RewindMark
import kotlinx.coroutines.CoroutineScope

class InvokeRefresh(private val gateway: WorldRepository) : suspend (CoroutineScope) -> List<RewindMark> {
    override suspend fun invoke(scope: CoroutineScope) = gateway.marketRepo.loadMarks()
}
