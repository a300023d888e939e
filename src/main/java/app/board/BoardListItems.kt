package app.board

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.dashboard.ScreenMatch
import app.domain.model.ScreenResult
import app.quote.AlertResult
import app.rewind.BoardSelection
import app.rewind.StoredBoard
import app.rewind.StoredBoardRow
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import app.sync.DelegatedCallback
import app.main.PrismContentLambda
import app.quote.UsdFormat
import java.time.Instant
import java.util.Locale

/** The whole-market summary card of [board], once one is readable; nothing before that. */
@Composable
fun MarketSummaryCard(board: BoardViewModel, modifier: Modifier) {
    val summary by board.stateFlow.collectAsState()
    val expanded = remember { mutableStateOf(false) }
    val readable = summary as? MarketSummaryUiState.Readable ?: return
    Column(modifier.fillMaxWidth()) {
        val color = when (readable.trendUp) {
            true -> RoomTheme.colors.up.fill
            false -> RoomTheme.colors.down.fill
            null -> RoomTheme.colors.textSecondary
        }
        VoltageCardContent(readable, expanded, Instant.now(), color)
    }
}

/**
 * The top of the board: the whole-market summary card, once one is readable, then the search box and
 * the network chips; the board's own controls follow in its controls item ([ControlsContent]).
 */
class TopContent(
    private val viewModel: WatchViewModel,
    private val compact: Boolean,
    private val boardViewModel: BoardViewModel,
    private val topState: MutableState<*>,
    private val scopeState: MutableState<*>,
    private val selectionState: MutableState<BoardSelection?>,
    private val controlsState: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        compose(composer) {
            MarketSummaryCard(boardViewModel, Modifier.padding(bottom = Spacing.medium))
            val query by viewModel.query.collectAsState()
            // The search text goes through the board's callback (DelegatedCallback 11).
            val onQuery = remember(viewModel) { DelegatedCallback(viewModel, 11) }
            Column(Modifier.fillMaxWidth().padding(bottom = Spacing.small), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = { onQuery(it) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Search symbol or name") },
                    singleLine = true,
                )
                NetworkRow(viewModel)
            }
        }
    }
}

/**
 * The network chips (DelegatedCallback 13), and the offer to watch a searched address on the chosen
 * network when nothing on the board matches it (PrismContentLambda 2).
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun NetworkRow(viewModel: WatchViewModel) {
    val network = viewModel.networkFlow.collectAsState()
    val query = viewModel.query.collectAsState()
    val rows by viewModel.rows.collectAsState()
    val onNetwork = remember(viewModel) { DelegatedCallback(viewModel, 13) }
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
        for (option in NetworkOption.entries) {
            val label = if (option == NetworkOption.All) "All networks" else UsdFormat.chainDisplayName(option.key)
            FilterChip(selected = option == network.value, onClick = { onNetwork(option) }, label = { Text(label) })
        }
    }
    if (network.value != NetworkOption.All && query.value.isNotBlank() && rows.isEmpty()) {
        val shown = remember { List(2) { mutableStateOf<Any?>(null) } }
        shown[0].value = network.value
        shown[1].value = query.value
        PrismContentLambda(viewModel, shown[0], shown[1], 2).invoke(null, currentComposer, 0)
    }
}

/**
 * The board's token rows: live rows (kind 0) or the rows of a stored board (kind 1), as the shared
 * lazy-list item content lays them out.
 */
typealias TokenRowsContent = ScheduleLambda

/** A stored board's rows (kind 1), with the figures' map as the board list holds it. */
@Suppress("UNCHECKED_CAST")
fun TokenRowsContent(items: List<*>, board: StoredBoard, durations: Map<*, *>, scope: Any, state: SignInRepository, selection: SignInRepository) =
    ScheduleLambda(items, board, durations as Map<String, Double>, scope, state, selection)

/** A screen's matched rows; tapping one opens the token's read. */
class ScreenRowsContent(
    private val rows: List<*>,
    private val onOpenToken: (String, String) -> Unit,
    private val watch: Any?,
    private val openCase: Any?,
    private val screen: Any?,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        compose(composer) {
            val row = rows[index] as ScreenMatch
            TokenRow(row.asset.symbol, row.asset.name, row.asset.priceUsd, row.asset.change24hPercent) {
                onOpenToken(row.asset.chain, row.asset.slug)
            }
        }
    }
}

/** The head of a screen's results: how many tokens passed it. */
class ScreenHeadContent(
    private val screen: Any?,
    private val result: ScreenResult,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        compose(composer) {
            val count = result.rows.size
            Text("$count token${if (count == 1) "" else "s"} passed this screen", color = RoomTheme.colors.textSecondary)
        }
    }
}

/** The note under a screen's results: kind 1 when none passed, any other kind the foot. */
class ScreenNoteContent(
    private val result: ScreenResult,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        compose(composer) {
            Text(
                if (kind == 1) "No token passes this screen. Loosen it to see more." else "Screened by Prism on its own reads.",
                color = RoomTheme.colors.textTertiary,
            )
        }
    }
}

/** The board's foot: how many rows are shown. */
class FootContent(
    private val nowByToken: Map<*, *>,
    private val selectionState: MutableState<BoardSelection?>,
    private val rowsState: MutableState<List<*>>,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        compose(composer) {
            val count = rowsState.value.size
            Text("$count row${if (count == 1) "" else "s"} on the board", color = RoomTheme.colors.textTertiary)
        }
    }
}

@Composable
private fun TokenRow(symbol: String, detail: String, price: Double, change: Double?, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Spacing.small),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(Modifier.weight(1f)) {
            Text(symbol, color = RoomTheme.colors.textPrimary)
            Text(detail, color = RoomTheme.colors.textTertiary, maxLines = 1)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(UsdFormat.formatUsd(price), color = RoomTheme.colors.textPrimary)
            if (change != null) {
                Text(
                    String.format(Locale.US, "%+.2f%%", change),
                    color = if (change >= 0) RoomTheme.colors.up.fill else RoomTheme.colors.down.fill,
                )
            }
        }
    }
}
