package app.lists

/**
 * The key of the item at an index of [items], as [key] gives it for that item: the key lambda a
 * lazy list's `items(list, key)` hands the list (the desk's positions, kind 7, and orders, kind 8).
 */
class IndexKey(@Suppress("unused") private val kind: Int, private val key: Function1<*, *>, private val items: List<*>) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (key as (Any?) -> Any)(items[index])
}
