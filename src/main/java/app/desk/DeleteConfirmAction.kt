/*
 * A no-argument callback whose branch is picked by variant; the untyped first and second fields
 * and both states are cast to different types in each branch, so the caller must fill them to
 * match or invoke throws a ClassCastException.
 */
package app.desk

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import deletion.DeletionViewModel
import kotlinx.coroutines.launch
import loading.Loaded
import model.Entry
import model.Overview
import model.Session
import theme.UiEvent
import theme.UiEventSink
import util.dataOrNull

// Confirm callbacks for destructive actions. Both emit the confirmation event; variant 0
// starts work on the chosen entry if it is still listed, the other deletes the selected
// scopes or asks for at least one.
class DeleteConfirmAction(
    val event: UiEventSink,
    val first: Any,
    val second: Any,
    val pendingDeletion: MutableState<Any?>,
    val keywordConfirm: MutableState<Any?>,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                event.emit(UiEvent.DestructiveConfirmed)
                // Variant 0 needs an Entry in first and an OverviewViewModel in second; the entry
                // is stored as pending even when no removal is launched.
                val entry = first as Entry
                pendingDeletion.value = entry
                val viewModel = second as OverviewViewModel
                val session = viewModel.currentSession()
                if (session != null) {
                    val loaded = viewModel.state.value as? Loaded
                    val ownerId = (loaded?.data as Overview?)?.owner?.id
                    if (ownerId != null) {
                        val entries = (dataOrNull(viewModel.state.value) as Overview?)?.entries ?: emptyList()
                        // A match needs both id and name equal, so a listed entry that has since
                        // been renamed is not removed.
                        if (entries.any { it.id == entry.id && it.name == entry.name }) {
                            viewModel.viewModelScope.launch {
                                viewModel.remove(entry, session, ownerId)
                            }
                        }
                    }
                }
                // Cleared on every variant 0 path, whether or not removal started.
                keywordConfirm.value = null
            }

            else -> {
                event.emit(UiEvent.DestructiveConfirmed)
                // The other variant needs a Set<String> here, a String in keywordConfirm, a
                // DeletionViewModel in first and a Session in second.
                val selected = pendingDeletion.value as Set<String>
                val keyword = keywordConfirm.value as String
                val viewModel = first as DeletionViewModel
                val session = second as Session
                if (selected.isEmpty()) {
                    viewModel.message.value = "Choose at least one thing to delete."
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.deleteScopes(session, selected, keyword)
                    }
                }
            }
        }
    }
}
