/*
 * Supplies composable slot bodies that show either a request's progress or the rooms status,
 * chosen by kind. Each call reads stateFlow.value during composition. Kinds 0 to 3 cast it to
 * AlertUiState and pass it to showEmptyRooms with a progress label. Any other kind casts it to
 * RoomsStatus and passes it to renderRoomsStatus. Every branch remembers a bound view-model
 * callback inside its own replace group, so recompositions reuse one instance until the view model
 * changes.
 */
package app.rooms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.mapping.showEmptyRooms
import app.quote.AlertUiState
import app.quote.RoomsStatus

/**
 * kind must agree with what stateFlow holds: 0 to 3 expect an AlertUiState and anything else a
 * RoomsStatus. A null or mismatched value fails the cast during composition.
 */
internal class ClaimActionSlots(
    private val onAction: () -> Unit,
    private val viewModel: RoomViewModel,
    private val stateFlow: MutableState<Any?>,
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
        // Kinds 0 to 3 differ only in group key and label: 0 shows "Saving the claim…", 1 and 3
        // show "Filing…", and 2 shows "Saving…".
        when (kind) {
            0 -> {
                val pendingAction = stateFlow.value as AlertUiState
                composer.startReplaceGroup(-1591495419)
                val viewModelChanged = composer.changed(viewModel)
                // On first composition the remembered slot holds Composer.Empty. It is also
                // replaced when changed(viewModel) reports a new instance, so a new view model
                // never keeps calling the old one's method.
                var onClear = composer.rememberedValue()
                if (viewModelChanged || onClear == Composer.Empty) {
                    onClear = viewModel::clearActionState
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceGroup()
                showEmptyRooms(pendingAction, null, "Saving the claim…", null, onAction, onClear as () -> Unit, composer, 384, 10)
            }
            1 -> {
                val pendingAction = stateFlow.value as AlertUiState
                composer.startReplaceGroup(-1591487483)
                val viewModelChanged = composer.changed(viewModel)
                var onClear = composer.rememberedValue()
                if (viewModelChanged || onClear == Composer.Empty) {
                    onClear = viewModel::clearActionState
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceGroup()
                showEmptyRooms(pendingAction, null, "Filing…", null, onAction, onClear as () -> Unit, composer, 384, 10)
            }
            2 -> {
                val pendingAction = stateFlow.value as AlertUiState
                composer.startReplaceGroup(776194117)
                val viewModelChanged = composer.changed(viewModel)
                var onClear = composer.rememberedValue()
                if (viewModelChanged || onClear == Composer.Empty) {
                    onClear = viewModel::clearActionState
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceGroup()
                showEmptyRooms(pendingAction, null, "Saving…", null, onAction, onClear as () -> Unit, composer, 384, 10)
            }
            3 -> {
                val pendingAction = stateFlow.value as AlertUiState
                composer.startReplaceGroup(776202053)
                val viewModelChanged = composer.changed(viewModel)
                var onClear = composer.rememberedValue()
                if (viewModelChanged || onClear == Composer.Empty) {
                    onClear = viewModel::clearActionState
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceGroup()
                showEmptyRooms(pendingAction, null, "Filing…", null, onAction, onClear as () -> Unit, composer, 384, 10)
            }
            else -> {
                // This branch remembers refresh instead of clearActionState. Its callback
                // therefore reloads the rooms rather than setting roomsFlow and claimsFlow back to
                // Idle.
                val status = stateFlow.value as RoomsStatus
                composer.startReplaceGroup(776214812)
                val viewModelChanged = composer.changed(viewModel)
                var onRefresh = composer.rememberedValue()
                if (viewModelChanged || onRefresh == Composer.Empty) {
                    onRefresh = viewModel::refresh
                    composer.updateRememberedValue(onRefresh)
                }
                composer.endReplaceGroup()
                renderRoomsStatus(status, onAction, onRefresh as () -> Unit, composer, 0)
            }
        }
        return Unit
    }
}
