package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose

/** The actions under an asset's row. */
object AssetActions {
    /**
     * The row's two actions, [leading] (the token's chart) and [trailing] (its pools); a null one is
     * left out, so the row shows neither, one or both. Compiled form, for callers that hold a
     * [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun ChangeRowActions(leading: (() -> Unit)?, trailing: (() -> Unit)?, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) {
            Row(modifier, horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                if (leading != null) TextButton(onClick = leading) { Text("Chart") }
                if (trailing != null) TextButton(onClick = trailing) { Text("Pools") }
            }
        }
}

/** Notes written in markdown. */
object MarkdownText {
    /**
     * [text] as plain paragraphs: heading marks and emphasis markers are dropped and list items get a
     * bullet. [color] is a packed colour, 0 for the theme's secondary ink. Compiled form, for callers
     * that hold a [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun Markdown(text: String, color: Long, modifier: Modifier?, composer: Composer, changed: Int) = compose(composer) {
        val plain = text.lines().joinToString("\n") { line ->
            val trimmed = line.trimStart()
            val body = when {
                trimmed.startsWith("- ") || trimmed.startsWith("* ") -> "\u2022 " + trimmed.substring(2)
                trimmed.startsWith("#") -> trimmed.trimStart('#').trimStart()
                else -> line
            }
            body.replace("**", "").replace("__", "").replace("`", "")
        }
        val ink = if (color == 0L) RoomTheme.colors.textSecondary else Color(color.toULong())
        Text(plain, modifier ?: Modifier, color = ink, style = TypeScale.body)
    }
}

/** Notes beside a figure. */
object NoteText {
    /**
     * [text] in the note style, in [color] unless unspecified (then the tertiary ink); bit 1 of
     * [defaults] leaves out [modifier], bit 3 [maxLines]. Compiled form, for callers that hold a
     * [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun Note(text: String, modifier: Modifier?, color: Color, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            val resolvedModifier = if ((defaults and 2) != 0 || modifier == null) Modifier else modifier
            val lines = if ((defaults and 8) != 0 || maxLines <= 0) Int.MAX_VALUE else maxLines
            Text(
                text, resolvedModifier, color = if (color.isSpecified) color else RoomTheme.colors.textTertiary,
                style = TypeScale.note, maxLines = lines,
            )
        }
}
