@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.preferences

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Flow whose collection depends on [kind]:
 * 0 maps [source] to [IxrerioPreferences] through a [PreferencesCollector],
 * 1 runs the action held in [source] before collecting the flow in [argument],
 * 2 collects [source] again while the predicate in [argument] allows a retry,
 * any other value collects [source] until the forwarding collector aborts.
 */
class FlowWrapper private constructor(
    val kind: Int,
    val source: Any,
    val argument: Any?,
) : Flow<Any?> {

    /**
     * Puts kind last so callers pass the flow and its argument first; the value of kind alone
     * decides how collect treats source and argument.
     */
    constructor(source: Flow<Any?>, argument: Any?, kind: Int) : this(kind, source, argument)

    /**
     * Always builds kind 1, so the action runs before upstream is collected.
     */
    constructor(action: suspend (FlowCollector<Any?>) -> Unit, upstream: Flow<Any?>) : this(1, action, upstream)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(PreferencesCollector(0, collector, argument as AppPreferences))
            1 -> {
                val action = source as suspend (FlowCollector<Any?>) -> Unit
                // flow {} hands the action a safe collector and releases it afterwards
                flow<Any?> { action(this) }.collect(collector)
                (argument as Flow<Any?>).collect(collector)
            }
            2 -> {
                val upstream = source as Flow<Any?>
                val predicate = argument as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
                var attempt = 0L
                while (true) {
                    var failure: Throwable? = null
                    // catch sees only upstream failures; an exception thrown by the collector
                    // propagates. Values emitted before a failure stay delivered, so a retry may
                    // repeat them.
                    upstream.catch { failure = it }.collect(collector)
                    // A run that completes without failure ends collection.
                    val cause = failure ?: return
                    // attempt is 0 for the first failure, 1 for the second, and so on.
                    if (!predicate(collector, cause, attempt)) {
                        throw cause
                    }
                    attempt++
                }
            }
            else -> {
                val inner = PreferencesCollector(argument as suspend (Any?) -> Boolean, collector)
                try {
                    (source as Flow<Any?>).collect(inner)
                } catch (e: AbortFlowException) {
                    // Only the abort raised by this collector ends collection quietly.
                    if (e.owner !== inner) {
                        // An abort owned by another collector keeps propagating so its own owner
                        // can stop.
                        throw e
                    }
                    // Rethrows if this coroutine was cancelled, so swallowing the abort never
                    // hides a cancellation.
                    currentCoroutineContext().ensureActive()
                }
            }
        }
    }
}
