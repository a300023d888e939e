package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.RoomTheme
import app.ui.compose

/** [drawText] under the class name its callers use, in source form and, for callers holding a composer, in compiled form. */
object TextDisplay {
    @Composable
    fun drawText(text: String, modifier: Modifier = Modifier, maxLines: Int = 2) = app.mapping.drawText(text, modifier, maxLines = maxLines)

    @Composable
    operator fun invoke(text: String, modifier: Modifier = Modifier, maxLines: Int = 2) = app.mapping.drawText(text, modifier, maxLines = maxLines)

    /** Compiled form: [color] is the packed colour; see [caption] for [defaults]. */
    @JvmStatic
    fun drawText(text: String, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        caption(text, modifier, color, maxLines, composer, changed, defaults)

    /** [drawText] in compiled form under the name list items call it by; see [caption] for [defaults]. */
    @JvmStatic
    fun Render(text: String, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        caption(text, modifier, color, maxLines, composer, changed, defaults)

    /** Compiled form with the colour as a [Color], under the name the wallet's caveat calls it by; see [caption] for [defaults]. */
    @JvmStatic
    fun TooltipIcon(text: String, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        caption(text, modifier, color.value.toLong(), maxLines, composer, changed, defaults)

    /** Compiled form with the colour as a [Color]; see [caption] for [defaults]. */
    operator fun invoke(text: String, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        caption(text, modifier, color.value.toLong(), maxLines, composer, changed, defaults)
}

/**
 * [drawText] for callers in compiled form that hold a [composer]: [color] is the packed colour, and
 * bits 2, 4 and 8 of [defaults] ask for the default modifier, colour and line count.
 */
@Suppress("UNUSED_PARAMETER")
fun caption(text: String, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) {
        drawText(
            text,
            if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 4 != 0) RoomTheme.currentScheme().bodyText else Color(color.toULong()),
            if (defaults and 8 != 0) 2 else maxLines,
        )
    }
