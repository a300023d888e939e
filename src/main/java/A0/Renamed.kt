@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "UNCHECKED_CAST")

package A0

/*
 * Compatibility layer: the names the first commit uses for the persistent hash map that Compose runtime
 * 1.10.5 carries (kotlinx.collections.immutable, relocated) under renamed (R8-style) names in package A0
 * (Kotlin callers add `import A0.*` for the members).
 */

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapEntries
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapKeys
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapValues

/** `A0.c_2`: the persistent hash map (written without type arguments); `L` is its size. */
typealias c_2 = PersistentHashMap<Any?, Any?>

val PersistentHashMap<*, *>.L: Int get() = size

/** `A0.j_2(map)`: its entries view. */
fun <K, V> j_2(map: PersistentHashMap<*, *>): Set<Map.Entry<K, V>> = PersistentHashMapEntries(map as PersistentHashMap<K, V>)

/** `A0.l_2(map)`: its keys view. */
fun <K> l_2(map: PersistentHashMap<*, *>): Set<K> = PersistentHashMapKeys(map as PersistentHashMap<K, Any?>)

/** `A0.n_2(map)`: its values view. */
fun <V> n_2(map: PersistentHashMap<*, *>): Collection<V> = PersistentHashMapValues(map as PersistentHashMap<Any?, V>)
