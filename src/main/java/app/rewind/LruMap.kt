package app.rewind

/** A map that holds at most [maxSize] entries, dropping the eldest (by access when [accessOrder]). */
class LruMap<K, V>(
    private val maxSize: Int,
    loadFactor: Float,
    accessOrder: Boolean,
) : LinkedHashMap<K, V>(maxSize, loadFactor, accessOrder) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean = size > maxSize
}
