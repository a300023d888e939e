/*
 * Renders the watch list screen from a WatchListViewModel. WatchScreen collects the view model's
 * flows, reads the result as a list of entries, and shows either a worse-rating summary above a
 * lazy list of rows, or an empty state. The rule-builder and wallet callbacks travel down through
 * LocalWatchRule and LocalWatchWallet. renderExpandableSection reads them to wire an
 * ExpandableSection, whose expanded body shows PriceStats and action buttons. A row keeps two
 * independent saved flags keyed by entry id: expanded and selected. The WatchRowComposables object
 * runs the private pieces through compose(composer) for callers that hold a Composer.
 */
package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import common.dataOrNull
import components.CaptionText
import components.InlineAnnouncementBanner
import app.mapping.ScreenScaffold
import components.parseSeverity
import app.dashboard.RiskLevel
import app.dashboard.WatchEntry
import design.LocalClaimStatus
import design.Prominence
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import design.rememberAnnouncer
import kotlin.math.roundToInt
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.quote.UsdFormat
import app.dalvitia.WatchListViewModel
import app.ui.components.AppComponents
import androidx.compose.runtime.Composer
import app.ui.compose
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import app.dalvitia.WatchListItemContent
import app.quote.Loading

@Composable
private fun RatingChange(
    ruleName: String,
    rating: RiskLevel?,
) {
    // The visible text and the spoken description are built separately. High reads as worse and
    // Medium as better; any other rating, null included, leaves just the rule name. For example,
    // rule "Liquidity" with High shows "Liquidity · worse".
    val surface = when (rating) {
        RiskLevel.High -> "$ruleName \u00b7 worse"
        RiskLevel.Medium -> "$ruleName \u00b7 better"
        else -> ruleName
    }
    val spoken = when (rating) {
        RiskLevel.High -> "$ruleName, worse than when saved"
        RiskLevel.Medium -> "$ruleName, better than when saved"
        else -> ruleName
    }
    // The pill's state comes from parseSeverity on the rule name, not from rating. The semantics
    // description replaces the visible text for screen readers.
    AppComponents.Pill(
        text = surface,
        state = parseSeverity(ruleName),
        modifier = Modifier.semantics { contentDescription = spoken },
    )
}

@Composable
private fun PriceStats(entry: WatchEntry) {
    val v = RoomTheme.currentScheme()
    val then = entry.savedPrice
    val now = entry.current?.price
    // Without drift no held label is shown. For example, 0.5 hours gives "held under an hour", 30
    // hours gives "held 30h", and 72 hours rounds 72/24 to "held 3d".
    val held = entry.drift?.let { d ->
        val hours = d.hoursHeld
        when {
            hours < 1.0 -> "held under an hour"
            hours < 48.0 -> "held ${hours.roundToInt()}h"
            else -> "held ${(hours / 24).roundToInt()}d"
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.tightGap)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Spacing.gap),
        ) {
            // The text shows "then → now" only when both prices exist, the current price alone
            // when only that exists, and an empty string otherwise. The state description covers
            // the same three cases in words.
            val text = when {
                then != null && now != null -> "${UsdFormat.format(then)} \u2192 ${UsdFormat.format(now)}"
                now != null -> UsdFormat.format(now)
                else -> ""
            }
            Text(
                text = text,
                modifier = Modifier.weight(1f).semantics {
                    stateDescription = when {
                        then != null && now != null ->
                            "from ${UsdFormat.format(then)} at save to ${UsdFormat.format(now)} now"

                        now != null -> "now $text; no price at save to compare"
                        else -> "no price available"
                    }
                },
                color = v.onSurface,
                maxLines = 1,
                style = TabularTextStyles.numeric,
            )
            held?.let { CaptionText(it, color = v.muted, maxLines = 1) }
        }
        // Percentage rise from the current price needed to reach the saved price again.
        if (then != null && now != null && now < then && now > 0.0) {
            // The guard keeps now positive and below then, so the ratio is finite and the result
            // above zero. For example, saved 120 and current 100 give (1.2 − 1) × 100 = 20.
            val needed = (then / now - 1) * 100
            CaptionText(
                buildString {
                    append("Needs ")
                    append(AppComponents.formatPercent(needed))
                    append(" to get back to ")
                    append(UsdFormat.format(then))
                },
                color = v.caution.foreground,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun EmptyState(
    reading: AlertResult,
    onOpenDesk: (() -> Unit)?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.gap)) {
        // The title sets an Unavailable reading with no cache apart from every other empty case.
        // The action is null when onOpenDesk is null, so no button is shown.
        AppComponents.EmptyState(
            title = if (reading is Unavailable && reading.cache == null) "Nothing saved yet" else "Nothing to show",
            description = "Save something from the board and Prism keeps the price, " +
                "the score, and the rating it had at that moment. " +
                "From then on this list can tell you what changed rather than only what is true.",
            action = if (onOpenDesk == null) {
                null
            } else {
                { TextButton(onClick = onOpenDesk) { Text("Go to the board") } }
            },
        )
        // An Unavailable reading also shows its value as a caution caption under the empty state.
        if (reading is Unavailable) {
            val status = RoomTheme.currentScheme()
            CaptionText(reading.value, color = status.caution.foreground)
        }
    }
}

@Composable
private fun MovedSummary(moved: Int, total: Int) {
    val v = RoomTheme.currentScheme()
    // Any positive count switches to the negative colour set and shows the "Look" trailing text.
    // For example, moved 3 with total 10 reads "3 of 10 moved to a worse rating."
    val state = if (moved > 0) v.negative else v.positive
    val sentence = when {
        moved == 0 -> "Nothing you watch moved to a worse rating."
        moved == 1 -> "One of $total moved to a worse rating."
        else -> "$moved of $total moved to a worse rating."
    }
    InlineAnnouncementBanner(
        text = sentence,
        kind = state,
        trailingContent = {
            if (moved > 0) Text("Look", style = MaterialTheme.typography.labelMedium, color = state.foreground)
        },
    )
}

@Composable
private fun ExpandableSection(
    entry: WatchEntry,
    result: AlertResult,
    selected: Boolean,
    onToggle: () -> Unit,
    onOpenToken: () -> Unit,
    onBuildRule: () -> Unit,
    onOpenWallet: () -> Unit,
) {
    // This is keyed by entry id, so the expansion is saved across configuration changes and resets
    // if the id changes.
    var isExpanded by rememberSaveable(entry.id) { mutableStateOf(false) }
    val claimStatus = LocalClaimStatus.current
    val v = RoomTheme.currentScheme()
    val move = entry.drift?.change
    // The colour has a dead band of ±0.05. For example, a change of 0.1 is positive, −0.1 is
    // negative and 0.03 is plain onSurface; a missing drift is muted.
    val direction = when {
        move == null -> v.muted
        move > 0.05 -> v.positive.foreground
        move < -0.05 -> v.negative.foreground
        else -> v.onSurface
    }
    // Same state as the result, carrying the drift change in place of the entries.
    val lead = when (result) {
        is Live -> Live(
            sample = move,
            badges = result.badges,
            wallet = result.wallet,
        )
        is Cached -> Cached(
            sample = move,
            badges = result.badges,
            wallet = result.wallet,
        )
        is Unavailable -> Unavailable(
            value = result.value,
            cache = result.cache?.let {
                // A cache inside an Unavailable result is rebuilt the same way, so it carries the
                // drift change too.
                Cached(
                    sample = move,
                    badges = it.badges,
                    wallet = it.wallet,
                )
            },
        )
    }
    // The tap handler plays claimStatus's tap before flipping isExpanded. The label names what the
    // next tap will do.
    AppComponents.ExpandableIntelligenceSection(
        onClick = {
            claimStatus.performTap()
            isExpanded = !isExpanded
        },
        label = "${if (isExpanded) "Show less about" else "Show more about"} ${entry.displayName()}",
        modifier = Modifier.fillMaxWidth(),
        prominence = Prominence.None,
    ) {
        // The change percentage shows whether or not the row is expanded, but only when lead's
        // dataOrNull yields a Double. Everything below it needs isExpanded.
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.tightGap)) {
            (lead.dataOrNull() as Double?)?.let { change ->
                Text(
                    text = AppComponents.formatPercent(change),
                    color = direction,
                    style = TabularTextStyles.numeric,
                )
            }
            if (isExpanded) {
                PriceStats(entry)
                if (result is Unavailable) {
                    CaptionText(result.value, color = v.caution.foreground)
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.gap, Alignment.End),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // More/Done flips the selected flag owned by the caller. Open wallet and the
                    // rule button need both expansion and selection to appear.
                    TextButton(onClick = onToggle) { Text(if (selected) "Done" else "More") }
                    if (selected) {
                        TextButton(onClick = onOpenWallet) { Text("Open wallet") }
                        TextButton(onClick = onBuildRule) { Text("View rule for ${entry.displayName()}") }
                    }
                    TextButton(onClick = onOpenToken) { Text("Open token briefing for ${entry.displayName()}") }
                }
            }
        }
    }
}

@Composable
fun WatchScreen(
    onOpenToken: (String, String) -> Unit,
    onOpenWallet: (String, String) -> Unit,
    onBuildRule: (String, String, Double?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: WatchListViewModel = viewModel(),
    onBack: () -> Unit,
    onOpenDesk: () -> Unit,
) {
    // Collection follows the lifecycle, so it pauses while the screen is below the started state.
    // Each emission recomposes the screen.
    val result by viewModel.result.collectAsStateWithLifecycle()
    val moved = worseCount(result)
    val working by viewModel.working.collectAsStateWithLifecycle()
    val intel by viewModel.intel.collectAsStateWithLifecycle()
    val refreshing by viewModel.refreshing.collectAsStateWithLifecycle()
    // The entries are read with an unchecked cast. A result with no data gives an empty list,
    // which routes to EmptyState below.
    @Suppress("UNCHECKED_CAST") val entries = result.dataOrNull() as List<WatchEntry>? ?: emptyList()
    val claimStatus = LocalClaimStatus.current
    val announcer = rememberAnnouncer()
    // The effect is keyed on result, so a new result cancels any pending announcement and
    // announces itself.
    LaunchedEffect(result) { announcer.announce(result) }
    val selectedId = remember { mutableStateOf<String?>(null) }
    ScreenScaffold(
        title = "Watch",
        modifier = modifier,
        onBack = onBack,
        result = result,
        isRefreshing = refreshing,
        onRefresh = viewModel::refresh,
        actions = {
            TextButton(
                onClick = {
                    claimStatus.performTap()
                    viewModel.refresh()
                },
            ) { Text("Refresh") }
        },
    ) { contentModifier ->
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.spacedBy(Spacing.gap),
        ) {
            if (moved > 0 && entries.isNotEmpty()) MovedSummary(moved, entries.size)
            when {
                entries.isEmpty() -> EmptyState(result, onOpenDesk)
                else -> {
                    // One lambda serves both the wallet local and a row's wallet navigation, so
                    // both pass chain, then target.
                    val openWallet: (WatchEntry) -> Unit = { entry -> onOpenWallet(entry.chain, entry.target) }
                    // Rows read these callbacks through the locals instead of parameters. Outside
                    // this provider the locals fall back to their no-op defaults.
                    CompositionLocalProvider(
                        LocalWatchRule provides { entry -> onBuildRule(entry.id, entry.displayName(), entry.savedPrice) },
                        LocalWatchWallet provides openWallet,
                    ) {
                    // Keying items by entry id keeps each row's saved expansion and selection with
                    // its entry when the list changes or reorders.
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(Spacing.gap)) {
                        items(
                            items = entries,
                            key = { it.id },
                        ) { entry ->
                            WatchListItemContent(
                                entries.indexOf(entry), entries, viewModel,
                                onOpen = { _, _ -> selectedId.value = entry.id },
                                onNavigate = { kind, _ -> if (kind == "wallet") openWallet(entry) else onOpenToken(entry.id, entry.displayName()) },
                                onRetry = { _, _, _ -> viewModel.refresh() },
                                watchStateFlow = rememberUpdatedState(result),
                                watchStatusFlow = rememberUpdatedState(working is Loading),
                            )
                        }
                    }
                    }
                }
            }
        }
    }
}

/** The watch row's way to the rule builder for its entry; the watch screen provides it. */
val LocalWatchRule = staticCompositionLocalOf<(WatchEntry) -> Unit> { {} }

/** The watch row's way to the wallet page for its entry; the watch screen provides it. */
val LocalWatchWallet = staticCompositionLocalOf<(WatchEntry) -> Unit> { {} }

/** The watch screen's pieces under the names their callers (Kotlin and compiled-form Java) use. */
object WatchRowComposables {
    /** [EmptyState] for callers in compiled form. */
    @JvmStatic fun renderEmptyState(reading: AlertResult, onOpenDesk: (() -> Unit)?, composer: Composer, changed: Int) =
        compose(composer) { EmptyState(reading, onOpenDesk) }

    /** A watched entry's price figures ([PriceStats]) for callers in compiled form. */
    @JvmStatic fun renderPriceStats(entry: WatchEntry, composer: Composer, changed: Int) =
        compose(composer) { PriceStats(entry) }

    /** The rule's rating-shift pill ([RatingChange]) for callers in compiled form. */
    @JvmStatic fun renderRatingChange(ruleName: String, rating: RiskLevel?, composer: Composer, changed: Int) =
        compose(composer) { RatingChange(ruleName, rating) }

    /**
     * One watch row ([ExpandableSection]; "More" shows its wallet and rule actions) with the row's own
     * actions: retry when the list could not be read, the case file with a session, and removal.
     */
    @Composable
    fun renderExpandableSection(
        item: WatchEntry,
        state: AlertResult,
        hasSession: Boolean,
        onOpen: () -> Unit,
        onRetry: () -> Unit,
        onRemove: () -> Unit,
        onOpenCaseFile: () -> Unit,
    ) {
        // Selection is owned here and passed down with a toggle, while ExpandableSection owns
        // expansion. Both are saved and keyed by the item id.
        var selected by rememberSaveable(item.id) { mutableStateOf(false) }
        val onBuildRule = LocalWatchRule.current
        val onOpenWallet = LocalWatchWallet.current
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.tightGap)) {
            // The rule and wallet lambdas bind the entry-taking callbacks from the locals to this
            // item, so ExpandableSection only gets plain actions.
            ExpandableSection(item, state, selected, { selected = !selected }, onOpen, { onBuildRule(item) }, { onOpenWallet(item) })
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.gap, Alignment.End),
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Retry appears only for an Unavailable state and the case file only with a
                // session. Remove is always shown.
                if (state is Unavailable) TextButton(onClick = onRetry) { Text("Retry") }
                if (hasSession) TextButton(onClick = onOpenCaseFile) { Text("Open case file") }
                TextButton(onClick = onRemove) { Text("Remove ${item.displayName()}") }
            }
        }
    }
}
