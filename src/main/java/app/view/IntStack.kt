/*
 * Keeps a growable int stack that can also hold fixed-size records. push and pop handle single
 * ints, pushTriple and pushQuad append three or four at once, and sort orders three-int records in
 * place. Capacity doubles on demand, and size rather than data.size marks the live end.
 */
package app.view

class IntStack(initialCapacity: Int = 10) {
    var data: IntArray = IntArray(initialCapacity)
    var size: Int = 0

    /**
     * Returns fallback when the stack is empty instead of throwing.
     */
    fun peekOr(fallback: Int): Int {
        val index = size - 1
        return if (index >= 0) data[index] else fallback
    }

    /**
     * Callers must ensure size > 0, since popping an empty stack indexes -1 and throws.
     */
    fun pop(): Int {
        return data[--size]
    }

    fun push(value: Int) {
        if (size >= data.size) {
            data = data.copyOf(data.size * 2)
        }
        data[size++] = value
    }

    fun pushTriple(first: Int, second: Int, offset: Int) {
        var copyOf: IntArray
        val start = size
        // Stores first and second shifted by offset, then the offset itself. For example, (2, 5,
        // 10) stores 12, 15, 10.
        if (start + 3 >= data.size) {
            copyOf = data.copyOf(data.size * 2)
            data = copyOf
        }
        data[start] = first + offset
        data[start + 1] = second + offset
        data[start + 2] = offset
        size = start + 3
    }

    fun pushQuad(first: Int, second: Int, third: Int, fourth: Int) {
        var copyOf: IntArray
        val start = size
        if (start + 4 >= data.size) {
            copyOf = data.copyOf(data.size * 2)
            data = copyOf
        }
        data[start] = first
        data[start + 1] = second
        data[start + 2] = third
        data[start + 3] = fourth
        size = start + 4
    }

    // Quicksort over entries of three ints, ordered by the first and then the second value;
    // [start] and [end] are offsets of entries, the entry at [end] being the pivot.
    fun sort(start: Int, end: Int) {
        if (start < end) {
            var boundary = start - 3
            for (index in start until end step 3) {
                // Compares lexicographically against the pivot, so entries not greater than it are
                // moved left of boundary.
                if (data[index] < data[end] || (data[index] == data[end] && data[index + 1] <= data[end + 1])) {
                    boundary += 3
                    swap(boundary, index)
                }
            }
            // The pivot is placed right after the last entry not greater than it, and each side is
            // then sorted recursively.
            val pivot = boundary + 3
            swap(pivot, end)
            sort(start, boundary)
            sort(boundary + 6, end)
        }
    }

    /**
     * Swaps whole three-int entries, so both offsets must be entry starts with two ints after
     * them.
     */
    fun swap(first: Int, second: Int) {
        var temp = data[first]
        data[first] = data[second]
        data[second] = temp

        temp = data[first + 1]
        data[first + 1] = data[second + 1]
        data[second + 1] = temp

        temp = data[first + 2]
        data[first + 2] = data[second + 2]
        data[second + 2] = temp
    }
}
