package app.market

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.device.CheckRow
import app.main.NavHostExitTransition
import app.ui.AppTextField
import app.ui.Spacing
import forms.FormOptions
import forms.FormState

/**
 * The rows of a form list ([FormListContent]): the [query] field, whose Done submits the form when
 * [state] allows it, then one check row per item, ticked when [selected] holds it; a tap goes to
 * [onSelect]. [options] are handed in and not read.
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.formItems(
    onDone: () -> Unit,
    onValueChange: (String) -> Unit,
    onSelect: (String) -> Unit,
    state: FormState,
    options: FormOptions,
    query: String,
    items: List<String>,
    selected: List<String>,
) {
    item(key = "query") {
        AppTextField(
            value = query,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.gutter),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { NavHostExitTransition(state, false, onDone)(null) }),
        )
    }
    items(items, key = { it }) { item ->
        CheckRow(item, item in selected) { onSelect(item) }
    }
}
