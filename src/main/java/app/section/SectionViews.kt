package app.section

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.TypeScale
import app.ui.compose

/*
 * The title block LambdaDispatcher (kind 15) restarts, under the object name it calls. No file holds it;
 * it is written from its arguments.
 */

object SectionViews {
    /** [title] over [subtitle]. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun titleBlock(title: String, subtitle: String, modifier: Modifier, composer: Composer, changed: Int) = compose(composer) {
        Column(modifier) {
            Text(title, style = TypeScale.title)
            Text(subtitle, color = RoomTheme.colors.muted, style = TypeScale.body)
        }
    }
}
