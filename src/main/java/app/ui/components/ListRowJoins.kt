package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** A titled row with [content] under its title, after a divider when [showDivider] (SourceListContent's match list). */
@Composable
fun ListRow(title: String, content: @Composable () -> Unit, showDivider: Boolean) {
    if (showDivider) Divider()
    Column {
        ListItem(title)
        content()
    }
}
