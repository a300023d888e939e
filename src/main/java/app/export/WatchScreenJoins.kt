package app.export

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.dalvitia.WatchListViewModel
import app.dashboard.RiskLevel
import app.dashboard.WatchEntry
import app.quote.AlertResult
import app.quote.Cached
import app.quote.RequestState
import app.quote.Unavailable
import app.quote.dataOrNull
import app.ui.ClaimStatus
import app.ui.Spacing
import app.ui.components.AppComponents
import design.Prominence
import kotlinx.coroutines.flow.StateFlow

/*
 * The names the watch screen (WatchRowComposables) reads, joined to the view model, the results and
 * the components that hold them.
 */

/** The watch list's result ([WatchListViewModel.state]). */
internal val WatchListViewModel.result: StateFlow<AlertResult> get() = state

/** Whether a refresh is running ([WatchListViewModel.loading]). */
internal val WatchListViewModel.refreshing: StateFlow<Boolean> get() = loading

/** The watchers request ([WatchListViewModel.watchers]). */
internal val WatchListViewModel.working: StateFlow<RequestState> get() = watchers

/** The selection's request ([WatchListViewModel.selection]). */
internal val WatchListViewModel.intel: StateFlow<RequestState> get() = selection

/** How many watched entries of [result] moved to a worse rating since they were saved. */
internal fun worseCount(result: AlertResult): Int =
    (result.dataOrNull() as? List<*>)?.count { (it as? WatchEntry)?.drift?.trend == RiskLevel.Worse } ?: 0

/** The entry's name to show ([WatchEntry.displayName]), as the watch rows call it. */
internal fun WatchEntry.displayName(): String = displayName

/** A result with no value: why ([value]) and the last known value ([cache]). */
internal fun Unavailable(value: String, cache: Cached?): Unavailable = Unavailable(value, cache)

/** A claim status carries no tap feedback of its own: there is nothing to perform. */
internal fun ClaimStatus?.performTap() {}

/**
 * A section that expands on a tap ([onClick]), read out as [label]; [prominence] None draws it plainly.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun AppComponents.Companion.ExpandableIntelligenceSection(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier,
    prominence: Prominence,
    content: @Composable () -> Unit,
) {
    Column(
        modifier
            .clickable(onClickLabel = label, onClick = onClick)
            .semantics { contentDescription = label }
            .padding(vertical = Spacing.small),
    ) { content() }
}

/**
 * [app.mapping.ScreenScaffold] under the names the watch screen passes: its [result], whether
 * [isRefreshing], [onRefresh] and the top bar's [actions]; [content] gets the content's modifier.
 */
@Composable
internal fun ScreenScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    result: AlertResult?,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    actions: @Composable () -> Unit,
    content: @Composable (Modifier) -> Unit,
) = app.mapping.ScreenScaffold(
    title, modifier, onBack,
    status = result, refreshing = isRefreshing, onRefresh = onRefresh, actions = actions,
) { content(Modifier) }

/**
 * "View rule for X": the rules of the watched entry [id] of this list, opened through [openRules]
 * with its chain, target and whether it is a wallet (the watch row's rule action, DeferredAction 12).
 */
internal fun WatchListViewModel.openRuleFor(id: String, openRules: (String, String, Boolean) -> Unit) {
    val entry = (state.value.dataOrNull() as? List<*>)?.firstOrNull { (it as? WatchEntry)?.id == id } ?: return
    app.board.DeferredAction(12, openRules, entry)()
}
