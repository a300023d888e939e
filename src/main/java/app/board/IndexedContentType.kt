package app.board

/**
 * The content type of the item at an index of [items], as a lazy list's `items(list)` hands it
 * when no type is given: none (the desk's orders, kind 11).
 */
class IndexedContentType(@Suppress("unused") private val kind: Int, @Suppress("unused") private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
