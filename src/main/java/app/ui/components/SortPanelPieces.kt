package app.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.board.LoadError
import app.board.SortMode
import app.controls.SegmentedControls

/** The board's orders as one segmented control, [selected] chosen. */
@Composable
fun SegmentedControl(selected: SortMode, onSelect: (SortMode) -> Unit) =
    SegmentedControls.SegmentedControl(selected.ordinal, SortMode.entries.map { it.label }, { onSelect(SortMode.entries[it]) })

/** Why the board did not load, as a card's message. */
@Composable
fun ErrorCard(error: LoadError, modifier: Modifier) =
    Text(error.message, modifier, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
