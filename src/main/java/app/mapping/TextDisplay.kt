package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text as TextComposable
import app.ui.RoomTheme
import app.ui.TabularTextStyles

/** A text line in the body colour, cut with an ellipsis after [maxLines] lines. */
@Composable
fun drawText(text: String, modifier: Modifier = Modifier, color: Color = RoomTheme.currentScheme().bodyText, maxLines: Int = 2) {
    // Text past maxLines ends in an ellipsis, so a long value never adds rows beyond that limit.
    TextComposable(
        text = text,
        modifier = modifier,
        style = TabularTextStyles.metaStyle,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
