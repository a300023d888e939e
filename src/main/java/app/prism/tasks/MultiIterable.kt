/*
 * Wraps one serializable payload as a sequence, and the integer kind picks how it is iterated: 0
 * walks it as an array, 1 builds an iterator from a block, and any other value walks it as a
 * string.
 */
package app.prism.tasks

import app.coroutines.SuspendBlock
import app.iterators.IteratorBuilders
import app.sequences.ItemSequence
import app.text.TextIterator
import java.io.Serializable

class MultiIterable : ItemSequence<Any?> {
    val kind: Int
    val payload: Serializable

    constructor(block: Function2<*, *, *>) {
        this.kind = 1
        // This cast throws ClassCastException unless the block is also a SuspendBlock.
        this.payload = block as SuspendBlock
    }

    constructor(kind: Int, payload: Serializable) {
        this.kind = kind
        this.payload = payload
    }

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (payload as Array<*>).iterator()
        1 -> payload.let { block -> IteratorBuilders.fromBlock(block as Function2<*, *, *>) }
        else -> TextIterator(payload as String)
    }
}
