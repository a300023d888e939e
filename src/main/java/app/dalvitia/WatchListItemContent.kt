/*
 * Renders one watch-list row for the entry at index, passing the current alert state and whether a
 * session exists to renderExpandableSection. Opening calls onOpen with chain and target, then
 * onNavigate with kind and target. Retry passes kind, chain and target. Removing and opening a
 * case file launch the suspend helpers in viewModelScope, so their work continues after the row
 * leaves composition.
 */
package app.dalvitia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.dashboard.WatchEntry
import app.export.WatchRowComposables
import app.mapping.watchItemModifier
import app.quote.AlertResult
import kotlinx.coroutines.launch

@Composable
fun LazyItemScope.WatchListItemContent(
    index: Int,
    items: List<WatchEntry>,
    viewModel: WatchListViewModel,
    onOpen: (String, String) -> Unit,
    onNavigate: (String, String) -> Unit,
    onRetry: (String, String, String) -> Unit,
    watchStateFlow: State<AlertResult>,
    watchStatusFlow: State<Boolean>
) {
    // The index must lie within items, or this lookup throws.
    val item = items[index]

    Box(modifier = watchItemModifier()) {
        WatchRowComposables.renderExpandableSection(
            item = item,
            state = watchStateFlow.value,
            hasSession = viewModel.getCurrentCase() != null,
            onOpen = {
                onOpen(item.chain, item.target)
                onNavigate(item.kind, item.target)
            },
            onRetry = { onRetry(item.kind, item.chain, item.target) },
            onRemove = {
                if (!watchStatusFlow.value) {
                    // Removal is ignored while watchStatusFlow is true.
                    viewModel.viewModelScope.launch { updateWatchStateSuspend(viewModel, item) }
                }
            },
            onOpenCaseFile = {
                viewModel.viewModelScope.launch { watchListCollector(viewModel, item) }
            }
        )
    }
}
