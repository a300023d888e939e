/*
 * Builds two pieces of the board screen: a sort and filter panel, and the list's header item. The
 * panel stacks a sort selector, the filter controls and an optional key setup slot, and passes
 * every change back through callbacks instead of holding state itself. The header reads
 * caller-owned mutable state for search, the market snapshot and an asset page, then shows a
 * search field, a demo notice and an error card as those values require.
 */
package app.board

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.banner.NoticeBanner
import app.market.AssetPage
import app.market.MarketSnapshot
import app.ui.Spacing
import app.ui.components.ErrorCard
import app.ui.components.SegmentedControl

@Composable
fun AnimatedVisibilityScope.SortPanelContent(
    filters: BoardFilters,
    onChange: (BoardFilters) -> Unit,
    onReset: () -> Unit,
    hasKey: Boolean,
    configureKey: (@Composable () -> Unit)?,
    selectedSort: SortMode,
    onSort: (SortMode) -> Unit,
) {
    Column {
        TitledSection("Sort") {
            SegmentedControl(
                selected = selectedSort,
                onSelect = onSort,
            )
        }
        FilterControls(
            filters = filters,
            onChange = onChange,
            onReset = onReset,
        )
        // The key setup slot is drawn only while no key is set, and nothing is drawn when
        // configureKey is null.
        if (!hasKey) {
            configureKey?.invoke()
        }
    }
}

@Composable
fun LazyItemScope.BoardHeaderItem(
    viewModel: BoardViewModel,
    isDemo: Boolean,
    error: LoadError?,
    searchOpen: MutableState<Boolean>,
    query: MutableState<String>,
    snapshot: MutableState<MarketSnapshot?>,
    assets: MutableState<AssetPage?>,
) {
    Column {
        // The search field stays visible while a query is still entered.
        if (searchOpen.value || query.value.isNotBlank()) {
            // Setting searchOpen to false alone would not hide this field while query.value stays
            // non-blank, so closing also sends an empty query to the view model.
            SearchField(
                value = query.value,
                onValueChange = viewModel::setQuery,
                onClose = {
                    viewModel.setQuery("")
                    searchOpen.value = false
                },
            )
        }
        if (isDemo) {
            val current = snapshot.value
            // Prefers the snapshot's asset list and falls back to the asset page only when there
            // is no snapshot. For example, a null snapshot and a page of 20 assets gives a count
            // of 20, and both being null gives 0.
            val shown = if (current != null) current.assets else assets.value?.assets
            NoticeBanner(
                "Demo data. The server is answering from its sample set of ${(shown ?: emptyList()).size} assets, not from a market provider. Read these figures as examples.",
                Modifier.padding(bottom = Spacing.section),
            )
        }
        // The error card shows only while no snapshot exists, so an error that arrives after data
        // has loaded leaves the loaded figures on screen without a card.
        if (error != null && snapshot.value == null) {
            ErrorCard(error, Modifier.padding(bottom = Spacing.section))
        }
    }
}
