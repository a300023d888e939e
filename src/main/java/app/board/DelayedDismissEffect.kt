/*
 * When the load state holds Done, waits four seconds and then resets the view model's status
 * through resetStatus; any other state does nothing.
 */
package app.board

import androidx.compose.runtime.MutableState
import app.quote.Done
import app.quote.ChartModel as LoadState
import app.ui.components.resetStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedDismissEffect(
    private val viewModel: BoardViewModel,
    private val showAlbumArt: MutableState<LoadState>,
) : suspend (CoroutineScope) -> Unit {

    // A finished status is cleared again after a short pause.
    override suspend fun invoke(scope: CoroutineScope) {
        if (showAlbumArt.value is Done) {
            // Cancelling the running coroutine during this delay ends it before resetStatus is
            // reached.
            delay(4000L)
            resetStatus(viewModel.status)
        }
    }
}
