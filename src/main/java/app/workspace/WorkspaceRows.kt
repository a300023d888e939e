package app.workspace

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles

/** A workspace feed item's padding. */
fun Modifier.feedItem(): Modifier = padding(horizontal = Spacing.screenHorizontal)

/** The search field, with how many results the query has. */
@Composable
fun SearchRow(query: String, resultCount: Int, onQueryChange: (String) -> Unit, onSearch: () -> Unit, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Search") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        )
        Text(
            if (resultCount == 1) "1 result" else "$resultCount results",
            color = RoomTheme.currentScheme().textMuted,
            style = TabularTextStyles.captionStyle,
        )
    }
}
