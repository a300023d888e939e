package L5

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package L5,
 * each pointing at the real class or member.
 */

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** `CoroutineContext.Element`, `CoroutineContext.Key` (without type arguments), `CoroutineContext`. */
typealias g_2 = CoroutineContext.Element
typealias h_2 = CoroutineContext.Key<*>
typealias i = CoroutineContext

object j_2 {
    /** `EmptyCoroutineContext`. */
    @JvmField val K: CoroutineContext = EmptyCoroutineContext
}

/** `context.V(initial, operation)`: `context.fold(initial, operation)`. */
fun CoroutineContext.V(initial: CoroutineContext, operation: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext): CoroutineContext =
    fold(initial, operation)

/** `L5.f_2(0, 0)`: the fold step of `CoroutineContext.plus`: each element replaces any of its key. */
fun f_2(unused: Int, unusedFlag: Byte): (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
    { acc, element -> acc.minusKey(element.key) + element }
