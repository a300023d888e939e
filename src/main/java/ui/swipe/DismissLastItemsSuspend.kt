/*
 * Collects a flow into a SignInOutcome built from the list, animating-flag and offset states.
 * Setup and cleanup run only when the list holds more than one item. Setup zeroes the offset and
 * tracks the last two items with the navigator. After collection finishes, the animating flag is
 * cleared and the last item is hidden.
 */
package ui.swipe

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import ui.list.ListItem

suspend fun Flow<*>.dismissLastItems(
    swipeController: ComposeNavigator,
    itemsState: MutableState<List<ListItem>>,
    offsetAnimatable: MutableFloatState,
    animatingState: MutableState<Boolean>
) {
    var cleanupTarget: ListItem? = null
    if (itemsState.value.size > 1) {
        offsetAnimatable.floatValue = 0f
        cleanupTarget = itemsState.value.lastOrNull()
        swipeController.track(cleanupTarget!!)
        swipeController.track(itemsState.value[itemsState.value.size - 2])
    }
    try {
        collect(
            SignInOutcome(
                itemsState = itemsState,
                animatingState = animatingState,
                offsetAnimatable = offsetAnimatable
            )
        )
        if (itemsState.value.size > 1) {
            animatingState.value = false
            // This is set only by the setup branch, so it depends on the list still holding more
            // than one item after collection.
            val target = cleanupTarget!!
            swipeController.setItemVisible(target, false)
        }
    } catch (cancellationException: CancellationException) {
        // A cancelled gesture only clears the animating flag
        if (itemsState.value.size > 1) {
            animatingState.value = false
        }
    }
}
