package app.interaction

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.interaction,
 * each pointing at the real class or member.
 */

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * `InteractionCollector(source, state, null)`: collectIsHoveredAsState's effect: keeps [state] true while a
 * hover of [source] is open.
 */
fun InteractionCollector(source: InteractionSource, state: MutableState<Any?>, unused: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val hoverInteractions = mutableListOf<HoverInteraction.Enter>()
    source.interactions.collect { interaction ->
        when (interaction) {
            is HoverInteraction.Enter -> hoverInteractions.add(interaction)
            is HoverInteraction.Exit -> hoverInteractions.remove(interaction.enter)
        }
        state.value = hoverInteractions.isNotEmpty()
    }
}
