package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A caption in [color], up to [maxLines] lines ([app.ui.CaptionText]). */
@Composable
internal fun CaptionText(text: String, color: Color, maxLines: Int = Int.MAX_VALUE) =
    app.ui.CaptionText(text, Modifier, color, maxLines)
