package app.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.theme.ShadowStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Where a row sits in its grouped card, under the names the list headers use. */
object ListEdge {
    /** The part that opens its group. */
    @JvmField val First: ShadowStyle = ShadowStyle.Top
}

/**
 * A click of a menu or header action, by [kind]:
 * - 3: the board's search button: [first] is a CoroutineScope, [second] the search field's open flag,
 *   [third] the list's LazyListState; opens the field and scrolls the list to its top, where it sits;
 * - 9, 10: a dropdown item: [first] is the select callback, [second] the item's value, [third] the
 *   menu's open flag; selects the value and closes the menu.
 */
@Suppress("UNCHECKED_CAST")
class SelectAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                (second as MutableState<Any?>).value = true
                (first as CoroutineScope).launch { (third as LazyListState).scrollToItem(0) }
            }
            else -> {
                (first as (Any?) -> Unit)(second)
                (third as MutableState<Any?>).value = false
            }
        }
    }
}

/** A row's click: hands the row's [item] to [onSelect]; [kind] names the list that built it. */
@Suppress("UNCHECKED_CAST")
class RowClickAction(
    private val kind: Int,
    private val onSelect: Function1<*, *>,
    private val item: Any?,
) : () -> Unit {
    override fun invoke() {
        (onSelect as (Any?) -> Any?)(item)
    }
}
