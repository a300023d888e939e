@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.collections,
 * each pointing at the real class or member.
 */

import kotlin.collections.collectionSizeOrDefault

/** `CollectionSizes.sizeOrDefault(iterable, default)`: `collectionSizeOrDefault`. */
object CollectionSizes {
    @JvmStatic fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = iterable.collectionSizeOrDefault(default)
}

/** `EmptyList.INSTANCE`: `kotlin.collections.EmptyList`. */
object EmptyList {
    @JvmField val INSTANCE: List<Nothing> = kotlin.collections.EmptyList
}

object ListFactories {
    /** `arrayListOf(*elements)`. */
    @JvmStatic fun <T> arrayListOf(elements: Array<T>): ArrayList<T> = kotlin.collections.arrayListOf(*elements)

    /** `throwCountOverflow()`. */
    @JvmStatic fun throwCountOverflow() = kotlin.collections.throwCountOverflow()
}

object ListOps {
    /** `list.removeLast()` (`removeAt(lastIndex)`). */
    @JvmStatic fun <T> removeLast(list: MutableList<T>): T = list.removeAt(list.lastIndex)
}
