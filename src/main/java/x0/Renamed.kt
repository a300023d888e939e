@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.runtime.collection classes and
 * members under renamed (R8-style) names in package x0, each pointing at the real class or member of
 * Compose runtime 1.10.5.
 */

import androidx.compose.runtime.collection.MutableVector

/** `x0.e_2`: a mutable vector. */
typealias e_2<T> = MutableVector<T>

/** `x0.e_2(content)`: `MutableVector(content, size = 0)`. */
fun <T> e_2(content: Array<T?>): MutableVector<T> = MutableVector(content, 0)

/** `vector.c(element)`: `add(element)`. */
fun <T> MutableVector<T>.c(element: T): Boolean = add(element)
