/*
 * Wraps a downstream FlowCollector and converts each value according to the integer mode it was
 * built with, then forwards the result. The suppressed visibility checks let it refer to
 * DataStore's internal state classes. Read failures carried inside a state are rethrown into the
 * collecting flow rather than emitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import app.dashboard.SentinelEvent
import app.dashboard.WatchTarget
import app.store.EventEntity
import app.store.WatchEntity
import kotlinx.coroutines.flow.FlowCollector
import java.time.Instant

/**
 * Materialise the local rows into the shapes the screens already consume.
 * Any other mode unwraps a DataStore state into its value.
 */
internal class MappingCollector(
    private val collector: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Modes 0 and 1 emit one mapped list per incoming list, so an empty list emits an empty
        // list.
        when (mode) {
            // The list cast is unchecked; a wrong element type for the mode only fails when map
            // reads each row.
            0 -> collector.emit((value as List<EventEntity>).map {
                // raisedAt is stored as epoch milliseconds, so 1500 becomes an Instant 1.5 seconds
                // after the epoch.
                SentinelEvent(
                            it.id, it.watchId, it.channel, it.title, it.body,
                            it.evidence, it.deepLink, Instant.ofEpochMilli(it.raisedAt), it.read,
                        )
            })
            // A null lastCheckedAt stays null instead of becoming an Instant.
            1 -> collector.emit((value as List<WatchEntity>).map {
                WatchTarget(
                            id = it.id,
                            chain = it.chain,
                            kind = it.kind,
                            target = it.target,
                            label = it.label,
                            armed = it.armed,
                            lastCheckedAt = it.lastCheckedAt?.let { ts -> Instant.ofEpochMilli(ts) },
                        )
            })
            else -> when (val state = value) {
                is ReadException<*> -> throw state.readException
                is Data<*> -> collector.emit(state.value)
                is Final<*>, is UnInitialized ->
                    error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        }
    }
}
