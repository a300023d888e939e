/*
 * Context with no elements: fold returns the initial value, lookups give null, removing a key
 * keeps it, adding returns the other context, and its hash of 0 adds nothing to a sum.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

internal object EmptyContext : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"
}
