/*
 * Adds single items to a LazyListScope: an option picker, a name search field and a no-match
 * message. The picker maps the selected string to an index and back.
 */
package app.chart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import input.ClearQueryButton
import app.ui.InputField
import theme.ItemModifier
import widgets.EmptyMessage
import widgets.OptionPicker

/** Picker over [pickerOptions]; a value that is not in the list shows the first option. */
internal fun LazyListScope.optionPickerItem(selected: String, onSelect: (String) -> Unit) {
    item {
        val index = pickerOptions.indexOf(selected).coerceAtLeast(0)
        // Remembered per onSelect, so the same lambda is reused across recompositions until
        // onSelect changes; it turns a picked index back into its option string.
        val onIndexSelected: (Int) -> Unit = remember(onSelect) { { i: Int -> onSelect(pickerOptions[i]) } }
        OptionPicker(pickerOptions, index, onIndexSelected, pickerOptionLabel)
    }
}

internal fun LazyListScope.nameSearchFieldItem(query: String, onQueryChange: (String) -> Unit) {
    item {
        InputField(
            query,
            onQueryChange,
            "Search names",
            ItemModifier.fillMaxWidth(),
            placeholder = "Name, kind or slug",
        )
    }
}

internal fun LazyListScope.noNameMatchItem(query: String, onQueryChange: (String) -> Unit) {
    item {
        EmptyMessage(
            title = "No name matches",
            body = "Nothing in the index matches \"${query.trim()}\".",
            modifier = ItemModifier,
            action = { ClearQueryButton(onQueryChange) },
        )
    }
}
