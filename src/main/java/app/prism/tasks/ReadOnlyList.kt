/*
 * Builds list equality, hashing and searches from size, indexed access and iteration alone, so
 * subclasses supply only those. Iterators and sublists come from ReadOnlyIterator,
 * ReadOnlyListIterator and ReadOnlySubList.
 */
package app.prism.tasks

abstract class ReadOnlyList() : ReadOnlyCollection(), List<Any?> {
    constructor(unused: Int) : this()

    override fun iterator(): Iterator<Any?> {
        return ReadOnlyIterator(0, this)
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Sizes match before walking, so otherIterator.next never runs past the other list's end.
        if (size == other.size) {
            val otherIterator = other.iterator()
            for (elem in this) {
                val elemOther = otherIterator.next()
                if (elem != elemOther) {
                    return false
                }
            }
            return true
        }
        return false
    }

    final override fun hashCode(): Int {
        var hashCode = 1
        for (e in this)
            // Uses the same formula as java.util.List.hashCode, so equal lists hash alike: [1, 2]
            // gives 31*(31*1+1)+2 = 994.
            hashCode = 31 * hashCode + (e?.hashCode() ?: 0)
        return hashCode
    }

    override fun indexOf(element: Any?): Int {
        var index = 0
        for (item in this) {
            if (item == element) return index
            index++
        }
        return -1
    }

    override fun lastIndexOf(element: Any?): Int {
        val iterator = this.listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                // After previous(), nextIndex is the index of the element just returned, so this
                // is the last match.
                return iterator.nextIndex()
            }
        }
        return -1
    }

    override fun listIterator(): ListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }
}
