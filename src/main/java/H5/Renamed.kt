@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package H5

/*
 * Compatibility layer: the names the first commit uses for kotlin.collections statics under renamed
 * (R8-style) names in package H5, each pointing at the real stdlib function.
 */

object q_2 {
    /** `iterable.take(n)`. */
    @JvmStatic fun <T> b1(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)

    /** `iterable.sortedWith(comparator)`. */
    @JvmStatic fun <T> a1(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> = iterable.sortedWith(comparator)

    /** `collection + elements`. */
    @JvmStatic fun <T> U0(collection: Collection<T>, elements: Iterable<T>): List<T> = collection + elements

    /** `list.single()`: the one element of a list (its callers check the size first). */
    @JvmStatic fun <T> X0(list: List<T>): T = list.single()

    /**
     * `iterable.sorted()`: the one kept collections function whose name falls between `plus` (`U0`) and
     * `sortedWith` (`a1`) and that returns a list of the same elements.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun Z0(iterable: Iterable<*>): List<*> = (iterable as Iterable<Comparable<Any>>).sorted()
}

/** `kotlin.collections.EmptyList`. */
typealias z_2 = kotlin.collections.EmptyList

/** `kotlin.collections.AbstractMutableList` (written without type arguments). */
typealias h_2 = kotlin.collections.AbstractMutableList<*>

object r_2 {
    /** `list.lastIndex`. */
    @JvmStatic fun q0(list: List<*>): Int = list.lastIndex

    /** `throwIndexOverflow()`. */
    @JvmStatic fun w0() = kotlin.collections.throwIndexOverflow()
}

object s_2 {
    /** `iterable.collectionSizeOrDefault(default)`. */
    @JvmStatic fun x0(iterable: Iterable<*>, default: Int): Int = iterable.collectionSizeOrDefault(default)
}
