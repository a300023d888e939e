package app.quote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose

/**
 * The body of a row's card: [title] over [subtitle], in the title and body styles, as a composable
 * body in compiled form (a container's content). [row] is the item the lines describe.
 */
@Suppress("UNUSED_PARAMETER")
fun ClaimMarkRow(row: Any?, title: String, subtitle: String): (Composer, Int) -> Unit = { composer, _ ->
    compose(composer) {
        val palette = RoomTheme.current
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.hairline)) {
            Text(title, color = palette.text, style = TypeScale.title)
            Text(subtitle, color = palette.textMuted, style = TypeScale.body)
        }
    }
}
