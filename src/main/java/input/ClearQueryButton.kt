package input

import androidx.compose.runtime.Composable
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.uikit.UiSupport

/** Empties the search: hands [onQueryChange] an empty query. */
@Composable
fun ClearQueryButton(onQueryChange: (String) -> Unit) {
    UiSupport.ActionButton("Clear the search", { onQueryChange("") }, style = ButtonStyle.Outline, size = ButtonSize.Small)
}
