/*
 * Draws the pools screen for one token from a view model's state. poolsRoute collects the view
 * model's state and loading flows and passes them to poolsScreen, with the uppercased token as
 * title and minuteNow() as reference time. poolsScreen takes no view model, wraps a LazyColumn in
 * render, and picks items by the kind of PoolsState. A listed read becomes the pool rows, a
 * young-pool caption and the board comparison; most items share the bottom padding in padding.
 */
package app.pools

import app.mapping.drawText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.TextComposables
import app.ui.components.CaptionText
import app.mapping.render
import app.mapping.minuteNow
import java.time.Instant
import androidx.compose.runtime.Composer
import app.ui.compose

object PoolsScreens {

    /**
     * A Modifier is immutable, so this one instance can be handed to many items below.
     */
    val padding = Modifier.padding(bottom = app.ui.Spacing.medium)

    /** The modifier of a top-level list item: the shared bottom [padding]. */
    val listItemModifier: Modifier get() = padding

    @JvmStatic
    @Composable
    fun poolsRoute(onBack: () -> Unit, viewModel: PoolsViewModel = viewModel()) {
        val state by viewModel.state.collectAsState()
        val loading by viewModel.loading.collectAsState()
        // Kotlin's uppercase() ignores the device locale, so "eth" becomes "ETH" and the title
        // reads "ETH pools".
        val token = viewModel.token.uppercase()
        poolsScreen(
            title = token,
            view = state,
            loading = loading,
            onRetry = viewModel::retry,
            onBack = onBack,
            reference = minuteNow(),
        )
    }

    @Composable
    fun poolsScreen(
        title: String,
        view: PoolsState,
        loading: Boolean,
        onRetry: () -> Unit,
        onBack: () -> Unit,
        reference: Instant?,
    ) {
        // The render action is wired to retry, the same callback the error items' retry buttons
        // get.
        render(
            title = "$title pools",
            onBack = onBack,
            onAction = onRetry,
        ) {
            LazyColumn {
                // Only PoolsListed adds more than one item; each other state adds a single item.
                when (view) {
                    IdleState -> item { PoolsLoadingItem() }

                    EmptyState -> item { PoolsMissingItem() }

                    is PoolsFailed -> item {
                        ErrorMessage(
                            heading = "Not available now",
                            message = view.reason,
                            onRetry = onRetry,
                            modifier = padding,
                        )
                    }

                    is PoolsUnavailable -> item {
                        // With sentence "Pools are late." and an askedAt, the message is "Pools
                        // are late. Last asked " plus RememberedCard.ago(askedAt, reference) plus
                        // "."; a null askedAt leaves the sentence alone through orEmpty.
                        ErrorMessage(
                            heading = "Not available now",
                            message = view.sentence +
                                view.askedAt?.let { " Last asked ${RememberedCard.ago(it, reference)}." }.orEmpty(),
                            onRetry = onRetry,
                            modifier = padding,
                        )
                    }

                    is PoolsSaid -> item {
                        InfoCard(
                            heading = "No pools to show",
                            body = view.sentence,
                            modifier = padding,
                        )
                    }

                    is PoolsListed -> {
                        poolScreen(view)
                    }
                }
            }
        }
    }

    /**
     * Items show in the order added: spacer, pool rows and young-pool caption, the DEX pools
     * heading, then the board comparison.
     */
    private fun LazyListScope.poolScreen(body: PoolsListed) {
        item { ScreenSpacer(modifier = padding) }
        poolsList(body)
        item { NotServedYet(heading = "DEX pools", modifier = padding) }
        item { boardComparison(body, padding) }
    }

    private fun LazyListScope.poolsList(body: PoolsListed) {
        // Keying by PoolRow.key lets Compose keep item state when rows move; keys must be unique
        // in the list, as LazyColumn fails on a duplicate key.
        items(body.rows, key = { it.key }) { row -> poolRow(row, padding) }
        // The caption is skipped for an empty list; otherwise names join with single spaces, so
        // ["A/B", "C/D"] gives "Pools under a week old. A/B C/D".
        if (body.young.isNotEmpty()) {
            item {
                CaptionText(
                    text = "Pools under a week old. ${body.young.joinToString(" ")}",
                    modifier = padding,
                )
            }
        }
    }

    @JvmStatic
    @Composable
    fun boardComparison(body: PoolsListed, modifier: Modifier) {
        // The top padding is added after the caller's modifier, so with padding the section gets
        // both bottom and top spacing.
        androidx.compose.foundation.layout.Column(
            modifier = modifier.padding(top = app.ui.Spacing.small),
            verticalArrangement = Arrangement.spacedBy(app.ui.Spacing.xsmall),
        ) {
            SectionTitle("Pool prices against the board")
            // A null divergence shows a fixed sentence instead of an empty line.
            val comparison = body.divergence ?: "No comparison with the board came with this read."
            Text(
                text = comparison,
                color = RoomTheme.colors.textMuted,
                style = TabularTextStyles.body,
            )
            drawText(
                text = "A pool counts when it holds at least $200K and traded in the last hour. " +
                    "A thinner or idle pool can show a price nobody could trade at.",
                maxLines = 4,
            )
            val boardPrice = body.boardPrice
            if (boardPrice != null) {
                drawText(
                    text = "Board price $boardPrice.",
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * Of the row's fields only pair and liquidity are drawn; the caller's modifier goes on the
     * card and the inner row gets a bare Modifier, so the padding is applied once.
     */
    @JvmStatic
    @Composable
    fun poolRow(row: PoolRow, modifier: Modifier) {
        PanelCard(
            modifier = modifier.fillMaxWidth(),
        ) {
            TextComposables.labelText(row.pair)
            labeledRow(label = "Liquidity", value = row.liquidity, modifier = Modifier)
        }
    }

    /**
     * With mergeDescendants the column reads as label and value joined by a space, e.g. "Liquidity
     * $1.2M"; the shown value is cut with an ellipsis after two lines.
     */
    @Composable
    fun labeledRow(label: String, value: String, modifier: Modifier) {
        // Label and value are read out as one node
        androidx.compose.foundation.layout.Column(
            modifier = modifier.semantics(mergeDescendants = true) { contentDescription = "$label $value" },
        ) {
            TextComposables.labelText(label)
            Text(
                text = value,
                color = RoomTheme.colors.textMuted,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TabularTextStyles.figure,
            )
        }
    }

    /** [poolsRoute] on the given view model, for callers in compiled form. */
    @JvmStatic
    fun poolsRoute(onBack: () -> Unit, viewModel: PoolsViewModel, composer: Composer, changed: Int) =
        compose(composer) { poolsRoute(onBack, viewModel) }
}
