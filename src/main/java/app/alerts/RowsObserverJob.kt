package app.alerts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.dashboard.TapeEntry
import app.ui.Haptics
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the list position and reports each change together with the shown rows. */
internal suspend fun observeRows(
    listState: LazyListState,
    rows: List<TapeEntry>,
    haptics: Haptics,
) {
    // distinctUntilChanged keeps haptics from firing again for the same index. The rows list is
    // the one passed in at call time.
    snapshotFlow { listState.firstVisibleItemIndex }
        .distinctUntilChanged()
        .collect { index -> haptics.onRowVisible(rows, index) }
}
