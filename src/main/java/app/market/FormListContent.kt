/*
 * Shows a form as a single lazy column whose items come from formItems. The query, items,
 * selections and callbacks are passed through unchanged.
 */
package app.market

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import forms.FormOptions
import forms.FormState

@Composable
fun FormListContent(
    padding: PaddingValues,
    onDone: () -> Unit,
    onValueChange: (String) -> Unit,
    onSelect: (String) -> Unit,
    state: FormState,
    options: FormOptions,
    query: String,
    items: List<String>,
    selected: List<String>
) {
    LazyColumn(contentPadding = padding) {
        // Arguments are positional, so their order must match the parameters of formItems.
        formItems(onDone, onValueChange, onSelect, state, options, query, items, selected)
    }
}
