package app.flows

import app.rewind.RewindDetent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The anchored detent's time, projected by [kind]: 1 keeps it when the reading is on this phone,
 * 2 when it is stored by the provider; any other detent, or none, gives null.
 */
internal class ProjectedFlow(
    private val source: Flow<RewindDetent?>,
    private val kind: Int,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect { detent ->
            collector.emit(
                when (kind) {
                    1 -> detent?.takeIf { !it.stored }?.atMillis
                    else -> detent?.takeIf { it.stored }?.atMillis
                },
            )
        }
    }
}
