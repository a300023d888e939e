package app.board

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class FlagResetEffect(
    private val controller: LazyListState,
    private val showArt: MutableState<Boolean>,
    private val showNumbersOnArt: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    // The pending flag is consumed once; the list then jumps back to its top.
    override suspend fun invoke(scope: CoroutineScope) {
        if (showArt.value) {
            // compareAndSet makes a set flag fire once, so later runs neither turn the numbers on
            // again nor scroll back to the top.
            if (CounterState.flag.compareAndSet(true, false)) {
                showNumbersOnArt.value = true
                controller.scrollToItem(0)
            }
        }
    }
}
