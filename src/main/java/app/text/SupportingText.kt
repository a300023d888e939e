package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.TextStyles

/** A note under a value, in secondary ink and caption style, up to [maxLines] lines. */
@Composable
fun SupportingText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) {
    Text(text, modifier, color = RoomTheme.colors.textSecondary, maxLines = maxLines, style = TextStyles.caption)
}
