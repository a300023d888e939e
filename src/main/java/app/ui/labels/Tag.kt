package app.ui.labels

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.TextStyles
import app.ui.compose

/** A short tag ("24h") in [color], for callers in compiled form. */
@Suppress("UNUSED_PARAMETER")
fun Tag(text: String, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) { Text(text, modifier ?: Modifier, color = color, maxLines = maxLines, style = TextStyles.label) }
