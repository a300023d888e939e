package app.material

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import app.ui.compose

/** material3's `Icon`, for callers in compiled form. */
object IconView {
    fun show(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int) =
        compose(composer) { Icon(icon, contentDescription, modifier, tint) }
}

/**
 * material3's `Text`, for callers in compiled form: the text, modifier, colour and style given; the
 * other arguments are the ones [defaults] leaves at their defaults.
 */
object LabelText {
    @Suppress("UNUSED_PARAMETER")
    fun show(
        text: String,
        modifier: Modifier,
        color: Color,
        fontSize: Long,
        letterSpacing: Long,
        fontWeight: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = compose(composer) { Text(text, modifier, color, style = style) }
}
