package app.export

import androidx.compose.foundation.lazy.LazyListState
import app.alerts.observeRows
import app.dashboard.TapeEntry
import app.ui.Haptics

/** Follows the list position while the Tape shows [rows]: [observeRows] with the screen's haptics. */
internal suspend fun revealPending(listState: LazyListState, rows: List<TapeEntry>, haptics: Any?) =
    observeRows(listState, rows, haptics as Haptics)
