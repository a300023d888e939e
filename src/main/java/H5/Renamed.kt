package H5

/*
 * Compatibility layer: the names the first commit uses for kotlin.collections statics under renamed
 * (R8-style) names in package H5, each pointing at the real stdlib function.
 */

object q_2 {
    /**
     * `iterable.sorted()`: the one kept collections function whose name falls between `plus` (`U0`) and
     * `sortedWith` (`a1`) and that returns a list of the same elements.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun Z0(iterable: Iterable<*>): List<*> = (iterable as Iterable<Comparable<Any>>).sorted()
}
