package app.market2

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alerts.AlertsViewModel
import app.dashboard.TradingDesk
import app.desk.DeskViewModel
import app.export.formatCount
import app.main.AppViewModel
import app.main.NavGraphAction
import app.navigation.AppNavigator
import app.quote.dataOrNull
import app.store.unseenCountSemantics
import app.ui.ComposableDispatcher
import app.ui.RoomTheme
import app.ui.compose

/**
 * The Pulse route: the market regime home screen of [MarketViewModel], composed through its
 * restart lambda [FilterSet]. Its search and "Open the board" switch to the Board tab; its header
 * counts the tape's new events and opens the Tape, and its footer, once the desk is read, opens
 * the futures desk.
 */
@Composable
fun PulseScreen(navigator: AppNavigator) {
    val app: AppViewModel = viewModel()
    val market: MarketViewModel = viewModel()
    val tape = viewModel<AlertsViewModel>().alertsState.collectAsState()
    val desk: DeskViewModel = viewModel()
    LaunchedEffect(desk) { desk.refresh() }
    val header: (Composer, Int) -> Unit = { composer, _ -> compose(composer) { UnseenCount(tape.value.entries.size, NavGraphAction(navigator, 16)) } }
    val footer = (desk.state.collectAsState().value.dataOrNull() as? TradingDesk)?.let { ComposableDispatcher(NavGraphAction(navigator, 15), it, 0, 19) }
    FilterSet(app, NavGraphAction(navigator, 17), market::refresh, {}, {}, header, footer, Modifier, NavGraphAction(navigator, 3), market, 0)
        .invoke(currentComposer, 0)
}

/** How many events are new since the user last looked, said as [unseenCountSemantics] says it; a tap opens the Tape. */
@Composable
private fun UnseenCount(count: Int, onOpen: () -> Unit) {
    Text(
        formatCount(count) + " since you last looked",
        Modifier.clickable(onClick = onOpen).clearAndSetSemantics(unseenCountSemantics(count)),
        color = RoomTheme.colors.textSecondary,
    )
}
