package app.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.mapping.TitledSection

/*
 * The compiled-form calls RoomDetailItems makes, in the forms it makes them.
 */

/** [TitledSection] called as a function: [title] with trailing [content]; the modifier slot is left at its default. */
@Suppress("UNUSED_PARAMETER")
internal operator fun TitledSection.invoke(
    modifier: Modifier?,
    title: String,
    content: @Composable () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = titledSection(title, null, content, composer, changed, 2)

/** [app.ui.CaptionText] in compiled form with the colour packed in a Long ([defaults] bit 2 leaves it unset). */
internal fun CaptionText(text: String, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    app.ui.CaptionText(text, modifier, Color(color.toULong()), maxLines, composer, changed, defaults)
