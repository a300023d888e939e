/*
 * Sits between a flow and its collector, casting each value according to kind and forwarding the
 * mapped result. Null entities are passed on as null.
 */
package app.sync

import app.store.BoardAssetEntity
import app.store.CaseEntity
import app.store.SnapshotEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Converts stored entities into their domain form before passing them downstream; the kind selects the mapping.
class WatchlistMapper(private val downstream: FlowCollector<Any?>, private val repo: WorldRepository, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds 0 and 2 map lists element by element, 1 maps one case, 3 yields a pair, and any
        // other kind reloads the cached snapshot.
        when (kind) {
            0 -> {
                val list = value as List<BoardAssetEntity>
                downstream.emit(list.map { repo.toBoardAsset(it) })
            }
            1 -> {
                val entity = value as CaseEntity?
                downstream.emit(entity?.let { repo.toInvestigation(it) })
            }
            2 -> {
                val list = value as List<CaseEntity>
                downstream.emit(list.map { repo.toInvestigation(it) })
            }
            3 -> {
                val entity = value as SnapshotEntity?
                if (entity == null) {
                    downstream.emit(null)
                } else {
                    // A payload that is not JSON, or has no primitive "state", gives null here,
                    // which becomes an empty string, so a malformed snapshot still emits its
                    // observedAt.
                    val state = runCatching {
                        repo.json.parseToJsonElement(entity.payload).jsonObject["state"]?.jsonPrimitive?.content
                    }.getOrNull()
                    downstream.emit(entity.observedAt to (state.orEmpty()))
                }
            }
            else -> {
                // The snapshot's content is ignored here; a non-null entity only triggers
                // loadCachedSnapshot.
                val entity = value as SnapshotEntity?
                downstream.emit(if (entity == null) null else repo.loadCachedSnapshot())
            }
        }
    }
}
