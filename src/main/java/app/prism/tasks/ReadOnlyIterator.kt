/*
 * Steps a forward index through a ReadOnlyList (kind 0), a Z_2 (kind 1) or an array (any other
 * kind). ReadOnlyList.iterator uses kind 0.
 */
package app.prism.tasks

import T.Z_2

open class ReadOnlyIterator(val kind: Int, val source: Any) : Iterator<Any?> {
    var index = 0

    constructor(array: Array<Any?>) : this(2, array)

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> index < (source as ReadOnlyList).size
            1 -> index < (source as Z_2).f()
            else -> index < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> {
                if (!hasNext()) throw NoSuchElementException()
                (source as ReadOnlyList)[index++]
            }
            1 -> (source as Z_2).g(index++)
            else ->
                try {
                    (source as Array<*>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    // Undoes the increment so a failed next leaves the position unchanged, and
                    // rethrows as the NoSuchElementException the Iterator contract expects.
                    index--
                    throw NoSuchElementException(e.message)
                }
        }
    }
}
