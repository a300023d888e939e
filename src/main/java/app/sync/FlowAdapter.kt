/*
 * A Flow that decides at collect time how to treat its untyped source, based on kind. Kind 0 wraps
 * the collector for an upstream flow, and kind 1 runs a builder lambda. Kind 2 relays an upstream
 * flow, and any other value combines an array of flows. Because the source is cast without checks,
 * a kind paired with the wrong source type fails with ClassCastException only when collected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.sync

import app.common.ArraySupplier
import app.flow.WrappedCollector
import app.state.CombineStep
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

/* Flow whose way of collecting is selected by [kind]. */
class FlowAdapter(private val kind: Int, private val source: Any) : Flow<Any?> {
    /**
     * Lets callers pass a flow-builder lambda directly; it is always collected through the kind 1
     * branch.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(1, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(WrappedCollector(collector, 2))
            1 -> {
                // Runs the block on a SafeCollector and always releases it afterwards.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            // Same shape as kind 0, but the collector is wrapped in a RelayCollector instead of a
            // WrappedCollector.
            2 -> (source as Flow<Any?>).collect(RelayCollector(collector, 2))
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the source must be an Array of
                // flows.
                val flows = source as Array<Flow<Any?>>
                collector.combineInternal(flows, ArraySupplier(24, flows), CombineStep(3, null))
            }
        }
    }
}
