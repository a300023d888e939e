package app.market2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.dashboard.MarketAsset
import app.dashboard.PrismSnapshot
import app.main.AppViewModel
import app.quote.AlertResult
import app.quote.UsdFormat
import app.quote.Unavailable
import app.quote.snapshotOrNull
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Instant
import java.util.Locale

/**
 * The Pulse screen's body inside the scaffold: the [header] slot, the reading's status row, the
 * regime call with its streak, a refresh failure with retry and dismiss, the movers, the way to the
 * board, and the [content] slot. Without a snapshot it says why and offers a retry.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class MarketCardLambda(
    private val item: AlertResult,
    private val metadata: PrismSnapshot?,
    private val theme: AppViewModel,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    private val header: Function2<*, *, *>?,
    private val content: Function2<*, *, *>?,
    private val controller: MarketViewModel,
    private val updatedAt: Instant,
    private val subtitleState: MutableState<*>,
    private val enabledState: MutableState<*>,
    private val countState: MutableState<*>,
    private val progressState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val footerState: MutableState<*>,
    private val compact: Boolean,
) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = compose(composer) {
        val streak by controller.regimeStreak.collectAsState()
        val enabled = enabledState.value as Boolean? ?: true
        val snapshot = metadata ?: item.snapshotOrNull()
        LazyColumn(
            contentPadding = padding,
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            if (header != null) item(key = "header") { slot(header) }
            if (snapshot == null) {
                item(key = "none") {
                    Column(Modifier.fillMaxWidth()) {
                        Text(
                            (item as? Unavailable)?.reason ?: "No market reading yet.",
                            color = RoomTheme.colors.textSecondary,
                        )
                        TextButton(onClick = onRetry) { Text("Try again") }
                    }
                }
            } else {
                item(key = "status") { ArgAction(snapshot, item, enabled, onRetry, 0)(currentComposer, 0) }
                item(key = "regime") { ArgAction(item, streak, updatedAt, enabled, 0)(currentComposer, 0) }
                val error = errorState.value as String?
                if (error != null) {
                    item(key = "error") {
                        Column(Modifier.fillMaxWidth()) {
                            Text(error, color = RoomTheme.colors.textSecondary)
                            Row {
                                TextButton(onClick = onRetry) { Text("Try again") }
                                TextButton(onClick = onDismiss) { Text("Dismiss") }
                            }
                        }
                    }
                }
                if (snapshot.movers.isNotEmpty()) {
                    item(key = "movers-title") { Text("Movers", color = RoomTheme.colors.textPrimary) }
                    items(snapshot.movers, key = { "mover-${it.chain}-${it.slug}" }) { MoverRow(it) }
                }
                item(key = "board") { TextButton(onClick = onOpen) { Text("Open the board") } }
            }
            if (content != null) item(key = "content") { slot(content) }
        }
    }
}

/** A composable slot handed in compiled form. */
@Composable
private fun slot(block: Function2<*, *, *>) {
    (block as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

/** One mover: symbol and name, price and its 24 hour move. */
@Composable
private fun MoverRow(asset: MarketAsset) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Column(Modifier.weight(1f)) {
            Text(asset.symbol, color = RoomTheme.colors.textPrimary)
            Text(asset.name, color = RoomTheme.colors.textTertiary, maxLines = 1)
        }
        Column {
            Text(UsdFormat.formatUsd(asset.priceUsd), color = RoomTheme.colors.textPrimary)
            Text(
                String.format(Locale.US, "%+.2f%%", asset.change24hPercent),
                color = if (asset.change24hPercent >= 0) RoomTheme.colors.up.fill else RoomTheme.colors.down.fill,
            )
        }
    }
}
