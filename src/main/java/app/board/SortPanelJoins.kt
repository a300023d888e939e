package app.board

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.device.CheckRow

/** A titled section of the sort panel ([SortPanelContent]): [BoardScreens.SectionTitle]. */
@Composable
fun TitledSection(title: String, content: @Composable () -> Unit) = BoardScreens.SectionTitle(title, content)

/** The board's six filter presets ([FilterUpdater]'s toggles) as check rows, with their reset while any is set. */
@Composable
fun FilterControls(filters: BoardFilters, onChange: (BoardFilters) -> Unit, onReset: () -> Unit) {
    val toggles = FilterUpdater(filters, onChange)
    Column {
        CheckRow("Prism score 70 or more", filters.minScore == 70, toggles.toggleStrongScore)
        CheckRow("Moved 5% or more", filters.minMovePct == 5.0, toggles.toggleBigMove)
        CheckRow("Volume over \$10M", filters.minVolumeUsd == 10_000_000.0, toggles.toggleVolumeStrong)
        CheckRow("Low risk only", filters.maxRisk == "Low", toggles.toggleLowRisk)
        CheckRow("Medium risk at most", filters.maxRisk == "Medium", toggles.toggleMedium)
        CheckRow("Falling only", filters.outflowOnly, toggles.toggleZeroOutflow)
        if (filters.activeFilterCount != 0) TextButton(onClick = onReset) { Text("Reset filters") }
    }
}

/** Why the board did not load ([BoardHeaderItem]'s error card). */
class LoadError(val message: String)

/** The board's search field over [value], with a control that closes it. */
@Composable
fun SearchField(value: String, onValueChange: (String) -> Unit, onClose: () -> Unit) =
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Search symbol or name") },
        singleLine = true,
        trailingIcon = { TextButton(onClick = onClose) { Text("Close") } },
    )
