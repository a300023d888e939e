/*
 * Scrolls the given list state back to its first item on each refresh call.
 */
package app.board

import androidx.compose.foundation.lazy.LazyListState

class RefreshTask(private val refresher: LazyListState) {
    suspend fun refresh() { refresher.scrollToItem(0) }
}
