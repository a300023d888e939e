/*
 * Provides two composable slot bodies over one ResearchRoom. Kind 0 renders its memory through
 * renderLimits, and any other kind renders its providerOutputs through renderSourceBreakdown.
 */
package app.rooms

import androidx.compose.runtime.Composer
import app.dashboard.ResearchRoom

/**
 * uiState is fixed at construction, so the slot shows the room this instance was built with, not
 * any later value.
 */
internal class RoomContentSlots(
    private val uiState: ResearchRoom,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Nothing changed since the last composition: skip this slot.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            0 -> {
                renderLimits(uiState.memory, composer, 0)
            }
            else -> {
                renderSourceBreakdown(uiState.providerOutputs, composer, 0)
            }
        }
        return Unit
    }
}
