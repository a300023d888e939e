package H5

/*
 * Compatibility layer: the names the first commit uses for kotlin.collections statics under renamed
 * (R8-style) names in package H5, each pointing at the real stdlib function.
 */

object q_2 {
    /** `iterable.take(n)`. */
    @JvmStatic fun <T> b1(iterable: Iterable<T>, n: Int): List<T> = iterable.take(n)
}
