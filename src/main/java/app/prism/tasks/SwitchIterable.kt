/*
 * Wraps an untyped payload as an iterable, and kind picks the iterator: an array, a function's
 * iterator, a sequence source or an element source.
 */
package app.prism.tasks

import app.core.ElementIterator
import app.sequences.SequenceSource
import app.serializers.ElementSource

class SwitchIterable : Iterable<Any?> {
    val kind: Int
    val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> (payload as Array<*>).iterator()
        // The function is invoked again on every iterator() call, so each iteration gets a fresh
        // iterator.
        1 -> EntityComposables((payload as Function0<*>).invoke() as Iterator<*>)
        2 -> ArgTypeFactory(payload as SequenceSource<*>)
        else -> ElementIterator(payload as ElementSource)
    }
}
