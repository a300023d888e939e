/*
 * Keeps a coroutine context as a chain of nodes, each holding one element and a left part that is
 * either another node or a single element. Lookups and removal walk from the newest element toward
 * the oldest, while fold and toString visit the oldest first. Adding a context folds each of its
 * elements in through ContextFunction kind 0, and equality ignores order, matching a hash that is
 * a plain sum.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Equal sizes plus every element of this context being found in the other means both hold the
     * same elements, whatever their order.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is CombinedContext && other.size() == size() && other.containsAll(this))

    private fun contains(element: CoroutineContext.Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var current = context
        while (true) {
            if (!contains(current.element)) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                // The innermost left is cast straight to an element, which holds because minusKey
                // and the adding step never build a node whose left is empty.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    // Counts the elements; the innermost left is a single element.
    private fun size(): Int {
        var current = this
        var size = 2
        while (true) {
            current = current.left as? CombinedContext ?: return size
            size++
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var current = this
        while (true) {
            current.element[key]?.let { return it }
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return next[key]
            }
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when nothing was removed lets callers spot the no-op
            // with ===.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else context.fold<Any?>(this, ContextFunction(0, 0)) as CoroutineContext

    override fun toString(): String = "[" +
            fold("") { acc, next -> if (acc.length == 0) next.toString() else "$acc, $next" } +
            "]"
}
