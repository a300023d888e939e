package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.quote.ChartModel
import app.quote.Done
import app.quote.Failed
import app.quote.Loading
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Duration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalConfiguration
import app.dashboard.MarketAsset
import app.ui.CommitEventSink
import app.ui.LocalHaptics
import java.time.Instant
import app.quote.AlertResult
import app.rewind.BoardReading
import app.rewind.RewindReading

/** The board's shared pieces: its refresh interval, section titles, saving notice and the add row. */
object BoardScreens {

    /** How often the board reads again while it is on screen. */
    @JvmField
    val refreshInterval: Duration = Duration.ofMinutes(1)

    /** A titled board section. */
    @JvmStatic
    @Composable
    fun SectionTitle(title: String, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
            Text(title, Modifier.semantics { heading() }, color = RoomTheme.colors.textPrimary, style = MaterialTheme.typography.titleSmall)
            content()
        }
    }

    /** [SectionTitle] with its content as a compiled-form lambda, for callers in compiled form. */
    @JvmStatic
    fun SectionTitle(title: String, content: ComposableLambda, composer: Composer, changed: Int) =
        compose(composer) { SectionTitle(title) { content.invoke(currentComposer, 0) } }

    /** The outcome of a save from the board: saving, saved, or why it failed; dismissable once done. */
    @JvmStatic
    @Composable
    fun SavingNotice(state: ChartModel, onDismiss: () -> Unit) {
        val text = when (state) {
            is Loading -> "Saving…"
            is Done -> state.note ?: "Saved."
            is Failed -> state.reason
            else -> return
        }
        Column(Modifier.fillMaxWidth()) {
            Text(text, color = RoomTheme.colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            if (state !is Loading) TextButton(onClick = onDismiss) { Text("Dismiss") }
        }
    }

    /** The board to show, as [app.board.resolveBoard] picks it. */
    @JvmStatic
    @Suppress("EXPOSED_PARAMETER_TYPE")
    fun resolveBoard(reading: BoardReading?, rewind: RewindReading?, now: Instant, cutoff: Instant?): AlertResult? =
        app.board.resolveBoard(reading, rewind, now, cutoff)

    /** The key a board row's figures are kept under: its chain and slug. */
    @JvmStatic
    fun boardKey(chain: String, slug: String): String = "$chain/$slug"

    /**
     * One live board row: its card (rank, symbol, price, sparkline and trend, the detail it opens
     * to) with the watch and case swipe actions; a [marked] row is drawn highlighted.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun AssetItem(
        asset: MarketAsset,
        onOpen: () -> Unit,
        onWatch: () -> Unit,
        onCase: () -> Unit,
        status: AlertResult,
        rank: Int,
        divided: Boolean,
        marked: Boolean,
        percent: Double?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = compose(composer) {
        val host = LocalHaptics.current as CommitEventSink
        val theme = RoomTheme.LocalRoomColors.current
        val highlighted = remember { mutableStateOf(marked) }.also { it.value = marked }
        val interaction = remember { MutableInteractionSource() }
        val detail = rememberSaveable(asset.chain, asset.slug) { mutableStateOf(false) }
        val compact = LocalConfiguration.current.screenWidthDp < 600
        if (divided) HorizontalDivider(color = theme.edge)
        val card = WatchSheetContent2(
            host, onWatch, onCase, asset, highlighted, theme.ground2, marked, theme.watch.fill,
            interaction, true, detail, percent, compact, status, true, onOpen, rank, theme,
        )
        Column(Modifier.fillMaxWidth()) { card(this, currentComposer, 0) }
    }

    /** The row offering to watch what was searched for on the chosen network. */
    @JvmStatic
    fun AssetItem(key: String, value: String, onAdd: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
        if (value.isNotBlank()) {
            TextButton(onClick = onAdd) { Text("Watch $value on $key") }
        }
    }

    /**
     * The board sheet's header ([BoardSheetContent2]): the stored board being rewound to with the
     * way back to now, or the live board's summary, then the last save's outcome.
     */
    @JvmStatic
    fun BoardSheet(
        board: AlertResult,
        rewind: RewindReading?,
        size: Int,
        sort: SortMode,
        filterCount: Int,
        now: Instant,
        backToNow: () -> Unit,
        watching: ChartModel,
        clearWatching: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        Column(Modifier.fillMaxWidth()) {
            BoardSheetContent2(
                rewind, watching, clearWatching, backToNow, size, sort, filterCount, board,
                RoomTheme.LocalRoomColors.current, app.window.LocalDemoMode.current, now,
            )
        }
    }

    /** A filter's label with its check box; a tap toggles it. */
    @JvmStatic
    fun CheckableLabel(label: String, checked: Boolean, onToggle: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { app.device.CheckRow(label, checked, onToggle) }
    /**
     * An open row's detail ([detailContent], the row detail that the board builds): its read, risk and
     * next check over the Watch, Case and Open actions. Compiled form, for MultiActionLambda's kind 0.
     */
    @JvmStatic
    fun AssetDetailSheet(
        asset: MarketAsset,
        status: AlertResult,
        enabled: Boolean,
        onOpen: () -> Unit,
        onWatch: () -> Unit,
        onOpenCase: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = detailContent(asset, status, enabled, onOpen, onWatch, onOpenCase, composer, changed)

    /**
     * The board's head over its title slot: the title, then the board's message line and why the last
     * sync failed, while either is set. Its restart lambda in compiled form is DispatchLambda's kind 0.
     */
    @JvmStatic
    @Composable
    fun BoardHeader(title: @Composable () -> Unit, modifier: Modifier, watch: WatchViewModel, board: BoardViewModel) {
        val message = board.message.collectAsState().value
        val error = watch.errorState.collectAsState().value
        Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            title()
            if (message != null) Text(message, color = RoomTheme.colors.textSecondary)
            if (error != null) Text(error, color = RoomTheme.colors.textSecondary)
        }
    }

    /** [app.board.BoardList] in compiled form, for its restart lambda BoundActionLambda. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun BoardList(
        boardScope: BoardScope?,
        onBoardScope: Function1<*, *>,
        sort: SortMode,
        onSort: Function1<*, *>,
        filter: BoardFilters?,
        onFilters: Function1<*, *>,
        onClearFilters: Function0<*>,
        rows: List<*>,
        rewindMillis: Long?,
        showBottomBar: Boolean,
        now: Instant,
        onRewindTo: Function1<*, *>,
        dimmed: Boolean,
        screenContent: ComposableLambda?,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) = compose(composer) {
        app.board.BoardList(
            boardScope, onBoardScope as (BoardScope) -> Unit, sort, onSort as (SortMode) -> Unit, filter,
            onFilters as (BoardFilters) -> Unit, onClearFilters as () -> Unit, rows as List<app.rewind.RewindDetent>,
            rewindMillis, showBottomBar, now, onRewindTo as (Long?) -> Unit, dimmed, screenContent, modifier,
        )
    }
}
