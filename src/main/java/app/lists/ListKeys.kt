package app.lists

import app.coroutine.MultiFunction

/** The lazy-list key of one item, as the shared key function of kind [kind] builds it. */
class ListKeys(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = MultiFunction(kind).invoke(null, item) as Any
}
