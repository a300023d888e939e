/*
 * Animates the swipe state to its current offset value, aimed at the second-to-last list item.
 * Lists with fewer than two items throw an index error.
 */
package ui.swipe

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.swipe.SwipeAnimationState
import ui.list.ListItem

suspend fun slideToLastItem(
    swipeState: SwipeAnimationState,
    itemsState: MutableState<List<ListItem>>,
    offsetAnimatable: MutableFloatState
) {
    val item = itemsState.value[itemsState.value.size - 2]
    swipeState.animateTo(offsetAnimatable.floatValue, item)
}
