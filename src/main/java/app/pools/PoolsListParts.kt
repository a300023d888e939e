package app.pools

import androidx.compose.runtime.Composable
import app.ui.SkeletonComponents
import app.ui.components.CaptionText
import java.time.Instant

/*
 * The pools list as app/platform/UiEventHandler.kt's PoolsListContent names it: its states are the
 * view model's (PoolsLoading is IdleState, PoolsMissing EmptyState), its fields PoolsListed's and
 * PoolRow's (app/platform/UiEventHandlerJoins.kt), and its items the pools screen's own cards
 * (PoolsCards.kt, PoolsScreens).
 */

/** Nothing read yet, or a read starting over ([IdleState]). */
typealias PoolsLoading = IdleState

/** A read that came back empty ([EmptyState]). */
typealias PoolsMissing = EmptyState

/** A skeleton list while the pools are read. */
@Composable
fun PoolsLoadingItem() = SkeletonComponents.SkeletonList(PoolsScreens.padding, count = 3)

/** A read with no pools: the view model's sentence for it. */
@Composable
fun PoolsMissingItem() =
    InfoCard("No pools to show", "No pools were found for this token.", PoolsScreens.padding)

/** A failed read with its reason and a retry. */
@Composable
fun PoolsFailedItem(state: PoolsFailed, onRetry: () -> Unit) =
    ErrorMessage("Not available now", state.reason, onRetry, PoolsScreens.padding)

/** A read that ended in a sentence rather than a list. */
@Composable
fun PoolsSaidItem(state: PoolsSaid) = InfoCard("No pools to show", state.sentence, PoolsScreens.padding)

/** An unavailable feed: its sentence, when it was last asked against [now], and a retry. */
@Composable
fun PoolsUnavailableItem(state: PoolsUnavailable, onRetry: () -> Unit, now: Instant) =
    ErrorMessage(
        "Not available now",
        state.sentence + state.askedAt?.let { " Last asked ${RememberedCard.ago(it, now)}." }.orEmpty(),
        onRetry,
        PoolsScreens.padding,
    )

/** When the listed read was observed, against [now], and whether some pools lacked a figure. */
@Composable
fun PoolsSourceItem(state: PoolsListed, now: Instant) {
    val observed = state.observedAt?.let { "Read ${RememberedCard.ago(it, now)}." }
    val partial = if (state.partial) "Some pools did not give every figure." else null
    val text = listOfNotNull(observed, partial).joinToString(" ")
    if (text.isNotEmpty()) CaptionText(text = text, modifier = PoolsScreens.padding)
}

/** The young-pool caption, as the pools screen writes it. */
@Composable
fun PoolsRecentItem(state: PoolsListed) =
    CaptionText(text = "Pools under a week old. ${state.young.joinToString(" ")}", modifier = PoolsScreens.padding)

/** One pool row ([PoolsScreens.poolRow]). */
@Composable
fun PoolEntryRow(entry: PoolRow) = PoolsScreens.poolRow(entry, PoolsScreens.padding)

/** The comparison with the board ([PoolsScreens.boardComparison]). */
@Composable
fun PoolsComparisonItem(state: PoolsListed) = PoolsScreens.boardComparison(state, PoolsScreens.padding)
