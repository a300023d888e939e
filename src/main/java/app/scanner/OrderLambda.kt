package app.scanner

import androidx.compose.runtime.MutableState

/**
 * The desk's close-at-market row action (kind 1, the only one built): forgets the position that was being
 * closed and its key, so the close is done with.
 */
class OrderLambda(private val position: MutableState<*>, private val key: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (position as MutableState<Any?>).value = null
        (key as MutableState<Any?>).value = null
    }
}
