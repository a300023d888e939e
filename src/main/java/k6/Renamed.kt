@file:Suppress("UNCHECKED_CAST")

package k6

/*
 * Compatibility layer: the names the first commit uses for kotlinx.coroutines.flow operator classes under
 * renamed (R8-style) names in package k6, each pointing at the real operator of kotlinx-coroutines 1.11.0.
 */

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onCompletion

/** `k6.p_2(flow, action)`: `flow.onCompletion(action)`. */
fun p_2(flow: Flow<*>, action: Any): Flow<Any?> =
    (flow as Flow<Any?>).onCompletion(action as suspend FlowCollector<Any?>.(Throwable?) -> Unit)

/** `k6.u_2(flow, predicate, 0)`: `flow.dropWhile(predicate)`. */
fun u_2(flow: Flow<*>, predicate: Any, kind: Int): Flow<Any?> =
    (flow as Flow<Any?>).dropWhile(predicate as suspend (Any?) -> Boolean)
