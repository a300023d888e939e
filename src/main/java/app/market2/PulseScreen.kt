package app.market2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.main.AppViewModel

/**
 * The Pulse route: the market regime home screen of [MarketViewModel], composed through its
 * restart lambda [FilterSet]; [onOpenBoard] leads to the board.
 */
@Composable
fun PulseScreen(onOpenBoard: () -> Unit) {
    val app: AppViewModel = viewModel()
    val market: MarketViewModel = viewModel()
    FilterSet(app, {}, market::refresh, {}, {}, null, null, Modifier, onOpenBoard, market, 0)
        .invoke(currentComposer, 0)
}
