package app.prism.tasks

/** Map helpers for callers in compiled form. */
object MapUtils {
    /** A new map: [map]'s entries and [pair], which replaces any entry under the same key. */
    @JvmStatic
    fun <K, V> plus(map: Map<out K, V>, pair: Pair<K, V>): Map<K, V> = map + pair
}
