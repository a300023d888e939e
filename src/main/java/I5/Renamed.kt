@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package I5

/*
 * Compatibility layer: the names the first commit uses for kotlin.collections classes under renamed
 * (R8-style) names in package I5, each pointing at the real stdlib class.
 */

/** `I5.j_2`: the stdlib's list builder (`buildList`). */
typealias j_2<E> = kotlin.collections.builders.ListBuilder<E>
