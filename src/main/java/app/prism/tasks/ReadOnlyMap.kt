/*
 * Gives a map its size, views, equality, hashing and toString by casting itself to A0.c_2 and
 * either reading L or wrapping it in A0 views. A subclass that is not an A0.c_2 therefore fails
 * with ClassCastException.
 */
package app.prism.tasks

abstract class ReadOnlyMap<K, V> : Map<K, V> {
    override fun containsValue(value: V): Boolean {
        return this.entries.any { it.value == value }
    }

    final override val entries: Set<Map.Entry<K, V>>
        get() = A0.j_2(this as A0.c_2)

    @Suppress("UNCHECKED_CAST")
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        if ((this as A0.c_2).L != other.size) return false
        return other.entries.all { entry ->
            val key = entry.key as K
            val value = entry.value
            val ownValue = get(key)
            // A null value counts as a match only if the key is present, so {k=null} does not
            // equal a map without k.
            value == ownValue && (ownValue != null || containsKey(key))
        }
    }

    final override fun hashCode(): Int {
        return entries.hashCode()
    }

    final override fun isEmpty(): Boolean {
        return (this as A0.c_2).L == 0
    }

    final override val keys: Set<K>
        get() = A0.l_2(this as A0.c_2)

    final override val size: Int
        get() = (this as A0.c_2).L

    @Suppress("UNCHECKED_CAST")
    final override fun toString(): String {
        // Kind 1 formats each entry, giving for example {a=1, b=2}.
        return entries.joinToString(", ", "{", "}", transform = DispatchLambda(1, this) as (Map.Entry<K, V>) -> CharSequence)
    }

    final override val values: Collection<V>
        get() = A0.n_2(this as A0.c_2)
}
