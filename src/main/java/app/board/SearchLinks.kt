package app.board

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object SearchLinks {
    /**
     * Starts false and becomes true only through markReady. Nothing here resets it, and readyFlow
     * collectors see the latest value.
     */
    private val readyState = MutableStateFlow(false)
    val readyFlow: StateFlow<Boolean> = readyState.asStateFlow()

    fun markReady() { readyState.value = true }

    /** True when the link, with any query dropped, is the app's search link. */
    fun isSearchLink(url: String?): Boolean = (url?.substringBefore('?') ?: "") == "exampleapp://search"
}
