package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.AccentColors

/** A line of [text] on [kind]'s wash, with optional [trailingContent] ([Banner]). */
@Composable
fun InlineAnnouncementBanner(
    text: String,
    kind: AccentColors,
    modifier: Modifier = Modifier,
    trailingContent: (@Composable () -> Unit)? = null,
) = Banner(text, kind, modifier, trailing = trailingContent)
