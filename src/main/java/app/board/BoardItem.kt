/*
 * Reads every state holder's current value inside invoke and hands it to BoardList, so a change in
 * any of them recomposes this item. The view model supplies the scope, sort and filter setters,
 * the filter clearer and the rewind seek as method references. The alert and overlay states serve
 * two roles: their values decide the dimming, and the holders themselves go to the route screen
 * content.
 */
package app.board

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.main.RouteScreenContent
import app.quote.AlertResult
import app.rewind.RewindDetent
import app.ui.CommitEventSink
import app.ui.Spacing
import java.time.Instant

// The board list item. Without the bottom bar it also carries the route
// screen content and is dimmed while an alert result or overlay is up.
class BoardItem(
    private val scope: WatchViewModel,
    private val showBottomBar: Boolean,
    private val boardScope: MutableState<BoardScope?>,
    private val sort: MutableState<BoardSort>,
    private val filter: MutableState<BoardFilters?>,
    private val baseRows: MutableState<List<RewindDetent>>,
    private val rewindMillis: MutableState<Long?>,
    private val now: State<Instant>,
    private val alertResult: MutableState<AlertResult?>,
    private val overlayShown: MutableState<Boolean>,
    private val scroll: CommitEventSink,
    private val saveError: MutableState<Any?>,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The lazy list calls this for the item; the itemScope receiver is not used.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // remember(scope) keeps each method reference the same across recompositions until the
        // view model instance changes, so BoardList gets stable callbacks.
        BoardList(
            boardScope = boardScope.value,
            onBoardScope = remember(scope) { scope::setScope },
            sort = sort.value,
            onSort = remember(scope) { scope::setSort },
            filter = filter.value,
            onFilters = remember(scope) { scope::setFilters },
            onClearFilters = remember(scope) { scope::clearFilters },
            rows = baseRows.value,
            rewindMillis = rewindMillis.value,
            showBottomBar = showBottomBar,
            now = now.value,
            onRewindTo = remember(scope) { scope::rewindTo },
            dimmed = !showBottomBar && (alertResult.value != null || overlayShown.value),
            screenContent = if (!showBottomBar) {
                // Built only without the bottom bar, and it gets the same alertResult and
                // overlayShown holders whose values set dimmed above.
                RouteScreenContent(scroll, scope, alertResult, overlayShown, saveError)
            } else {
                // With the bottom bar shown there is no screen content, and dimmed is always
                // false.
                null
            },
            modifier = Modifier.padding(bottom = Spacing.bottomPadding),
        )
    }
}
