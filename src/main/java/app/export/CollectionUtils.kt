/*
 * Wraps a set as a read-only copy and an insertion-ordered map as a read-only live view.
 */
package app.export

import java.util.Collections
import java.util.LinkedHashMap

fun <T> unmodifiableSetCopy(set: Set<T>): Set<T> = Collections.unmodifiableSet(set.toSet())

fun <K, V> unmodifiableMapView(map: LinkedHashMap<K, V>): Map<K, V> =
    Collections.unmodifiableMap(map)
