package app.collect

import androidx.lifecycle.viewModelScope
import app.board.WatchViewModel
import kotlinx.coroutines.launch

/**
 * The watch actions of the Prism screens, by kind. Kind 4 keeps the token whose address is the
 * search text of the view model, on its chosen network.
 */
class WatchAction(private val kind: Int, private val viewModel: WatchViewModel) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> viewModel.viewModelScope.launch {
                viewModel.tokens.upsertByContract(viewModel.query.value, viewModel.networkFlow.value.key)
            }
        }
    }
}
