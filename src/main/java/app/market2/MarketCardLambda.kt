package app.market2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.dashboard.PrismSnapshot
import app.main.AppViewModel
import app.main.ChainRouteBuilder
import app.main.LocalNavigator
import app.main.PrismContentLambda
import app.quote.AlertResult
import app.quote.Unavailable
import app.quote.snapshotOrNull
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Instant

/**
 * The Pulse screen's body inside the scaffold: the [header] slot, the reading's status row, the
 * regime call with its streak, the biggest moves, the way to the board, and the [content] slot.
 * Without a snapshot it says why and offers a retry.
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
        val navigator = checkNotNull(LocalNavigator.current)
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
                // The biggest moves (PrismContentLambda 14); a row opens its token's page.
                if (snapshot.movers.isNotEmpty()) {
                    item(key = "movers") { PrismContentLambda(snapshot, item, ChainRouteBuilder(navigator, 8), 14)(this, currentComposer, 0) }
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
